// Stand-in for the app's backend (a remote service that can't be had here): a small HTTP server on the
// loopback address answering the paths the app posts to index.php?s=/<path>. It keeps accounts, SMS codes
// (logged, not sent), tokens, profiles, plans joined, works with scores computed from the submitted
// tracks, standard tracks and uploaded files for the run, and reads its content from backend-data.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;

public class BackendServer {
    static final Gson GSON = new Gson();
    static final int PASS = 60, N = 16;
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    static final List<String> EVENTS = Arrays.asList("mobilelogin", "register", "resetpwd", "bind");

    final JsonObject data;
    final HttpServer http;
    String base;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final List<Work> works = new ArrayList<>();
    final Map<String, List<List<double[]>>> standards = new HashMap<>();
    final Map<String, String> standardUrls = new HashMap<>();
    final Map<Integer, Map<Integer, Long>> joined = new HashMap<>();
    final Random random = new SecureRandom();
    int seq;

    static class User {
        int id, gradeId;
        String mobile, username, password, nickname, avatar, openid;
        final Map<Integer, Long> seconds = new HashMap<>();
    }

    static class Work {
        int id, itemId;
        User user;
        String type, cat;
        long at;
        final List<Item> items = new ArrayList<>();
    }

    static class Item {
        int id, score;
        Work work;
        String content, track, image, message, hints;
    }

    static class Req {
        final Map<String, String> f = new HashMap<>();
        String token, fileName;
        byte[] file;
        User user;
    }

    static class Fail extends RuntimeException {
        final int status;

        Fail(String msg) { this(200, msg); }

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** dataPath is taken from the working directory, else from its parent. */
    public BackendServer(int port, String dataPath) throws IOException {
        Path p = Paths.get(dataPath);
        if (!Files.exists(p) && !p.isAbsolute()) p = Paths.get("..").resolve(dataPath);
        data = JsonParser.parseString(new String(Files.readAllBytes(p), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r);
            t.setDaemon(true);
            return t;
        }));
    }

    public BackendServer(int port) throws IOException { this(port, "stubs/backend-data.json"); }

    /** Starts serving and returns the bound port (a free one when constructed with 0). */
    public int start() {
        http.start();
        InetSocketAddress a = http.getAddress();
        base = "http://" + a.getAddress().getHostAddress() + ":" + a.getPort();
        return a.getPort();
    }

    /** The value for the app's "backend.url" setting. */
    public String url() { return base + "/index.php?s="; }

    public void stop() { http.stop(0); }

    /** The last SMS code sent to this mobile for this event, as logged. */
    public synchronized String smsCode(String mobile, String event) {
        String v = codes.get(mobile + "|" + event);
        return v == null ? null : v.split("\\|")[0];
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                args.length > 1 ? args[1] : "stubs/backend-data.json");
        s.start();
        System.out.println(s.url());
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), type = "application/json;charset=utf-8";
        byte[] body = ex.getRequestBody().readAllBytes(), out;
        int status = 200;
        synchronized (this) {
            if (path.startsWith("/static/")) {
                out = PNG;
                type = "image/png";
            } else if (files.containsKey(path)) {
                out = files.get(path);
                if (!path.endsWith(".json")) type = "application/octet-stream";
            } else {
                Req r = new Req();
                form(ex.getRequestURI().getRawQuery(), r.f);
                String s = r.f.getOrDefault("s", "");
                if (s.contains("?")) {
                    form(s.substring(s.indexOf('?') + 1), r.f);
                    s = s.substring(0, s.indexOf('?'));
                }
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                if (ct != null && ct.startsWith("multipart/")) multipart(body, ct.substring(ct.indexOf("boundary=") + 9), r);
                else form(new String(body, StandardCharsets.UTF_8), r.f);
                r.token = ex.getRequestHeaders().getFirst("token");
                if (r.token == null) r.token = r.f.get("token");
                r.user = r.token == null ? null : tokens.get(r.token);
                JsonObject res = new JsonObject();
                try {
                    if (!path.endsWith("/index.php")) throw new Fail(404, "not found");
                    JsonElement d = route(s.replaceFirst("^/", ""), r);
                    res.addProperty("code", 1);
                    res.addProperty("msg", "成功");
                    if (d != null) res.add("data", fix(d));
                } catch (RuntimeException e) {
                    status = e instanceof Fail ? ((Fail) e).status : 200;
                    res.addProperty("code", 0);
                    res.addProperty("msg", e instanceof Fail ? e.getMessage() : "参数错误");
                }
                System.out.println("backend: " + s + " -> " + res.get("code") + " " + res.get("msg").getAsString());
                out = res.toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    JsonElement route(String p, Req r) {
        Map<String, String> f = r.f;
        User u = r.user;
        switch (p) {
            case "addons/vvarticle/api.article_list":
                return filter("articles", "banner_is", f.get("banner_is"));
            case "addons/vvarticle/api.article_detail":
                return images(get("articles", num(f.get("id")), "文章不存在"));
            case "addons/vvconfig/api.config_list":
                return filter("configs", "type", f.get("type"));
            case "api/course.course/getIndexCourse":
                return o("total", arr("courses").size(), "data", arr("courses"));
            case "vv/race/prize":
                return arr("prizes");
            case "vv/sync/grade":
            case "api/user/getGradeList":
            case "api/v1.sync_grade_more":
                return arr("grades");
            case "vv/plan/list":
            case "vv/plan/my": {
                JsonArray a = new JsonArray();
                for (JsonElement e : arr("plans"))
                    if (p.endsWith("list") || joinedAt(id(e), me(r)) != null) a.add(plan1(e.getAsJsonObject(), u));
                return a;
            }
            case "api/v1.plan_list": {
                JsonArray a = new JsonArray();
                for (JsonElement e : arr("plans")) a.add(plan2(e.getAsJsonObject(), u));
                return a;
            }
            case "api/v1.plan_add":
                join(me(r), num(f.get("plan_id")));
                return null;
            case "vv/work/submit": {
                if ("plan".equals(f.get("type"))) {
                    join(me(r), num(f.get("item_id")));
                    return null;
                }
                JsonObject lvl = get("games", num(f.get("item_id")), "关卡不存在");
                boolean next = false;
                for (JsonElement e : arr("games"))
                    next |= str(e, "type").equals(str(lvl, "type")) && !passed(me(r), e.getAsJsonObject());
                return o("pass_is", passed(me(r), lvl) ? "y" : "n", "next_is", next ? "y" : "n");
            }
            case "vv/race/list": {
                JsonArray a = new JsonArray();
                long now = now();
                for (JsonElement e : arr("challenges")) {
                    boolean going = time(str(e, "start_at")) <= now && now <= time(str(e, "end_at"));
                    if (str(e, "type").equals(f.get("type")) && going == "yes".equals(f.get("going_is")))
                        a.add(challenge(e.getAsJsonObject()));
                }
                int page = Math.max(1, num(f.get("page")));
                JsonArray pageData = new JsonArray();
                for (int i = (page - 1) * 10; i < Math.min(a.size(), page * 10); i++) pageData.add(a.get(i));
                return o("total", a.size(), "data", pageData);
            }
            case "vv/race/detail": {
                JsonObject c = challenge(get("challenges", num(f.get("id")), "挑战赛不存在"));
                c.add("top3", ranking(id(c)));
                return c;
            }
            case "api/v1.work":
                return workJson(work(num(f.get("id"))));
            case "vv/work/my": {
                JsonArray a = new JsonArray();
                User m = me(r);
                for (int i = works.size() - 1; i >= 0; i--) {
                    Work w = works.get(i);
                    if (w.user == m && w.itemId == num(f.get("item_id")) && w.type.equals(f.get("type"))
                            && w.at >= num(f.get("start_time"))) a.add(workJson(w));
                }
                return a;
            }
            case "api/v1.work_info": {
                User m = me(r);
                Work w = null;
                if (f.containsKey("id")) w = work(num(f.get("id")));
                else for (Work x : works) if (x.user == m && x.type.equals(f.get("type"))) w = x;
                if (w == null || w.user != m) throw new Fail("作品不存在");
                return workJson(w);
            }
            case "vv/sync/chapter":
                return sections("sync", "grade_id", f.get("grade_id"), u);
            case "vv/system/chapter":
                return sections("system", "type", f.get("type"), u);
            case "api/v1.system":
                return section(get("system", num(f.get("id")), "章节不存在"), u);
            case "api/v1.game":
                return section(get("games", num(f.get("id")), "关卡不存在"), u);
            case "api/v1.sync":
                return syncDetail(get("sync", num(f.get("id")), "章节不存在"), u);
            case "api/v1.work_item_sync_max_score": {
                JsonArray a = new JsonArray();
                for (String z : f.getOrDefault("zi", "").split(",")) {
                    List<Item> l = items(u, z, 0);
                    a.add(o("zi", z, "content", z, "score", l.isEmpty() ? 0 : l.get(0).score,
                            "score_text", l.isEmpty() ? "" : "" + l.get(0).score));
                }
                return a;
            }
            case "api/v1.zi_info": {
                String z = f.getOrDefault("zi", "");
                JsonObject s = find("sync", num(f.get("bid")));
                if (s == null) s = find("system", num(f.get("bid")));
                if (s == null || !str(s, "zi").contains(z) || z.isEmpty()) {
                    s = null;
                    for (JsonElement e : arr("sync"))
                        if (s == null && str(e, "zi").contains(z) && !z.isEmpty()
                                && (!f.containsKey("gid") || str(e, "grade_id").equals(f.get("gid")))) s = e.getAsJsonObject();
                }
                if (s == null) throw new Fail("没有找到这个字");
                return section(s, u);
            }
            case "vv/zi/free": {
                JsonArray a = new JsonArray();
                for (String z : chars(f.getOrDefault("str", "")))
                    if (Character.UnicodeScript.of(z.codePointAt(0)) == Character.UnicodeScript.HAN) a.add(zi(z, 0, u));
                if (a.size() == 0) throw new Fail("请输入要练习的汉字");
                return a;
            }
            case "vv/game/next": {
                User m = me(r);
                for (JsonElement e : arr("games"))
                    if (str(e, "type").equals(f.get("type")) && !passed(m, e.getAsJsonObject())) return section(e.getAsJsonObject(), m);
                throw new Fail("已经没有更高级的关卡了");
            }
            case "api/v1.zi_list": {
                LinkedHashSet<String> zs = new LinkedHashSet<>();
                for (JsonElement e : arr("sync"))
                    if (str(e, "grade_id").equals(f.get("grade_id"))) zs.addAll(chars(str(e, "zi")));
                JsonArray a = new JsonArray();
                for (String z : zs)
                    a.add(o("zi", z, "track_is", standards.containsKey(z) ? "1" : "0", "track", standardUrls.getOrDefault(z, "")));
                return a;
            }
            case "api/v1.zi_track": {
                if (!editor(me(r))) throw new Fail("没有录入标准字的权限");
                String z = f.getOrDefault("zi", "");
                List<List<double[]>> st = strokes(f.get("track"));
                if (z.isEmpty() || st.isEmpty()) throw new Fail("没有笔迹");
                standards.put(z, norm(st));
                String url = "/files/standard/" + z.codePointAt(0) + "-" + ++seq + ".json";
                files.put(url, f.get("track").getBytes(StandardCharsets.UTF_8));
                standardUrls.put(z, url);
                return new JsonPrimitive(url);
            }
            case "api/common/upload": {
                me(r);
                if (r.file == null) throw new Fail("没有上传文件");
                String n = r.fileName == null ? "" : r.fileName;
                String url = "/files/upload/" + ++seq + (n.contains(".") ? n.substring(n.lastIndexOf('.')) : "");
                files.put(url, r.file);
                return o("url", url, "fullurl", url);
            }
            case "api/v1.work_item_create":
                return create(me(r), f);
            case "api/v1.work_item_update": {
                Item it = item(me(r), num(f.get("id")));
                it.image = f.getOrDefault("image", "");
                return itemJson(it);
            }
            case "api/v1.user_update_zi_seconds": {
                User m = me(r);
                long s = num(f.get("zi_seconds"));
                if (s < 0) throw new Fail("时长不正确");
                Work last = null;
                for (Work w : works) if (w.user == m) last = w;
                m.seconds.merge(last == null ? 0 : last.itemId, s, Long::sum);
                return null;
            }
            case "api/sms/send": {
                String mobile = mobile(f.get("mobile")), event = f.getOrDefault("event", "");
                if (!EVENTS.contains(event)) throw new Fail("事件不正确");
                User a = account(mobile);
                if (a != null && event.equals("register")) throw new Fail("该手机号已注册");
                if (a != null && event.equals("bind")) throw new Fail("该手机号已被绑定");
                if (a == null && event.equals("resetpwd")) throw new Fail("该手机号未注册");
                String code = String.format("%04d", random.nextInt(10000));
                codes.put(mobile + "|" + event, code + "|" + now());
                System.out.println("backend: SMS code " + code + " for " + mobile + " (" + event + ")");
                return null;
            }
            case "api/user/register": {
                String mobile = mobile(f.get("mobile"));
                if (account(mobile) != null) throw new Fail("该手机号已注册");
                String pw = password(f.get("password"));
                check(mobile, "register", f.get("code"));
                User n = newUser(mobile);
                if (!f.getOrDefault("username", "").isEmpty()) n.username = f.get("username");
                n.password = hash(n, pw);
                return login(n);
            }
            case "api/user/login": {
                String acc = f.getOrDefault("account", "");
                for (User x : users.values())
                    if ((acc.equals(x.mobile) || acc.equals(x.username)) && x.password != null
                            && x.password.equals(hash(x, f.getOrDefault("password", "")))) return login(x);
                throw new Fail("账号或密码错误");
            }
            case "api/user/mobilelogin": {
                String mobile = mobile(f.get("mobile"));
                check(mobile, "mobilelogin", f.get("captcha"));
                User x = account(mobile);
                return login(x == null ? newUser(mobile) : x);
            }
            case "api/user/resetpwd": {
                String mobile = mobile(f.get("mobile"));
                User x = account(mobile);
                if (x == null) throw new Fail("该手机号未注册");
                String pw = password(f.get("newpassword"));
                check(mobile, "resetpwd", f.get("captcha"));
                x.password = hash(x, pw);
                return login(x);
            }
            case "api/user/third": {
                String code = f.getOrDefault("code", "");
                if (code.isEmpty() || !"wechat".equals(f.get("platform"))) throw new Fail("授权失败");
                for (User x : users.values()) if (code.equals(x.openid)) return login(x);
                User n = newUser(null);
                n.openid = code;
                return login(n);
            }
            case "api/user/getUserInfo":
                return info(me(r), r.token);
            case "api/user/binduser": {
                User m = me(r);
                String mobile = mobile(f.get("mobile"));
                User other = account(mobile);
                if (other != null && other != m) throw new Fail("该手机号已被绑定");
                check(mobile, "bind", f.get("captcha"));
                m.mobile = mobile;
                return info(m, r.token);
            }
            case "api/user/profile": {
                User m = me(r);
                if (f.containsKey("grade_id")) m.gradeId = id(get("grades", num(f.get("grade_id")), "年级不存在"));
                else if (!f.getOrDefault("avatar", "").isEmpty()) m.avatar = f.get("avatar");
                else if (!f.getOrDefault("nickname", "").trim().isEmpty() && f.get("nickname").trim().length() <= 20)
                    m.nickname = f.get("nickname").trim();
                else throw new Fail("昵称不能为空且不超过20个字");
                return null;
            }
        }
        throw new Fail(404, "接口不存在");
    }

    // ---- accounts

    User me(Req r) {
        if (r.user == null) throw new Fail("请先登录");
        return r.user;
    }

    User account(String mobile) {
        for (User x : users.values()) if (mobile.equals(x.mobile)) return x;
        return null;
    }

    User newUser(String mobile) {
        User n = new User();
        n.id = ++seq;
        n.mobile = mobile;
        n.username = mobile;
        n.nickname = mobile == null ? "微信用户" : "用户" + mobile.substring(7);
        n.avatar = "/static/img/avatar.png";
        users.put(n.id, n);
        return n;
    }

    boolean editor(User x) {
        return x.mobile != null && data.getAsJsonArray("editors").contains(new JsonPrimitive(x.mobile));
    }

    static String mobile(String m) {
        if (m == null || !m.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
        return m;
    }

    void check(String mobile, String event, String code) {
        String v = codes.get(mobile + "|" + event);
        if (v == null || code == null || !v.startsWith(code + "|") || now() - Long.parseLong(v.split("\\|")[1]) > 600)
            throw new Fail("验证码不正确");
        codes.remove(mobile + "|" + event);
    }

    static String password(String pw) {
        if (pw == null || pw.length() < 6 || pw.length() > 18) throw new Fail("密码在6-18位");
        return pw;
    }

    static String hash(User x, String pw) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((x.id + ":" + pw).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(d);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    JsonObject login(User x) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder t = new StringBuilder();
        for (byte c : b) t.append(String.format("%02x", c));
        tokens.put(t.toString(), x);
        return info(x, t.toString());
    }

    JsonObject info(User x, String token) {
        int count = 0;
        for (Work w : works) if (w.user == x) count += w.items.size();
        JsonObject g = find("grades", x.gradeId);
        return o("userinfo", o("id", x.id, "user_id", x.id, "username", x.username, "nickname", x.nickname,
                        "avatar", x.avatar, "phone", x.mobile == null ? "" : x.mobile, "mobile", x.mobile == null ? "" : x.mobile,
                        "group_id", editor(x) ? "2" : "1", "token", token),
                "member_card", data.get("member_card"), "grade_text", g == null ? "" : str(g, "title"),
                "countLianZi", count, "couponsNum", 0);
    }

    // ---- content

    JsonArray arr(String k) { return data.getAsJsonArray(k); }

    JsonObject find(String k, int id) {
        for (JsonElement e : arr(k)) if (id(e) == id) return e.getAsJsonObject();
        return null;
    }

    JsonObject get(String k, int id, String msg) {
        JsonObject o = find(k, id);
        if (o == null) throw new Fail(msg);
        return o;
    }

    JsonArray filter(String k, String key, String value) {
        JsonArray a = new JsonArray();
        for (JsonElement e : arr(k)) if (value == null || str(e, key).equals(value)) a.add(images(e.getAsJsonObject()));
        return a;
    }

    static JsonObject images(JsonObject e) {
        JsonObject o = e.deepCopy();
        JsonArray a = new JsonArray();
        for (String s : str(e, "images").split(",")) if (!s.isEmpty()) a.add(s);
        o.add("images_array", a);
        if (a.size() > 0) {
            o.add("images_first", a.get(0));
            o.add("images_fist", a.get(0));
        }
        return o;
    }

    JsonArray sections(String k, String key, String value, User u) {
        JsonArray a = new JsonArray();
        for (JsonElement e : arr(k)) if (str(e, key).equals(value)) a.add(section(e.getAsJsonObject(), u));
        return a;
    }

    JsonObject section(JsonObject s, User u) {
        JsonObject o = s.deepCopy();
        JsonArray c = new JsonArray();
        if (s.has("words")) {
            for (JsonElement w : s.getAsJsonArray("words")) {
                JsonObject x = w.getAsJsonObject().deepCopy();
                x.addProperty("id", id(s) * 100 + c.size());
                c.add(x);
            }
            o.remove("words");
        } else for (String z : chars(str(s, "zi"))) c.add(zi(z, id(s), u));
        o.remove("zi");
        o.add("content", c);
        return o;
    }

    JsonObject zi(String z, int item, User u) {
        JsonObject d = data.getAsJsonObject("zi").getAsJsonObject(z);
        JsonObject o = d == null ? o("id", z.codePointAt(0)) : d.deepCopy();
        o.addProperty("content", z);
        if (d != null) o.addProperty("video", "/static/video/" + id(d) + ".mp4");
        List<Item> l = items(u, z, item);
        if (!l.isEmpty()) {
            o.addProperty("score_text", "" + l.get(0).score);
            o.addProperty("pass_is", l.get(0).score >= PASS ? "y" : "n");
            JsonArray t = new JsonArray();
            for (Item i : l.subList(0, Math.min(3, l.size()))) t.add(i.track);
            o.add("tracks", t);
        }
        return o;
    }

    JsonObject syncDetail(JsonObject s, User u) {
        JsonObject o = section(s, u);
        List<String> zs = chars(str(s, "zi"));
        int passed = 0, sum = 0;
        for (String z : zs) {
            List<Item> l = items(u, z, id(s));
            int best = l.isEmpty() ? 0 : l.get(0).score;
            sum += best;
            passed += best >= PASS ? 1 : 0;
        }
        long sec = u == null ? 0 : u.seconds.getOrDefault(id(s), 0L);
        o.addProperty("wan_cheng_cheng_du", String.format(java.util.Locale.ROOT, "%.2f", (double) passed / zs.size()));
        o.addProperty("wan_cheng_cheng_du_x", passed * 100 / zs.size() + "%");
        o.addProperty("level", Math.round(sum / (float) zs.size() / 20));
        o.addProperty("lian_xi_shi_jian", sec / 60 + "分" + sec % 60 + "秒");
        return o;
    }

    JsonObject challenge(JsonObject c) {
        JsonObject o = images(c);
        JsonArray zis = new JsonArray(), content = new JsonArray();
        for (String z : chars(str(c, "zi"))) {
            zis.add(zi(z, 0, null));
            content.add(z);
        }
        o.remove("zi");
        o.add("zis", zis);
        o.add("zis_content", content);
        o.addProperty("zi_ids", String.join(",", chars(str(c, "zi"))));
        return o;
    }

    // ---- plans

    Long joinedAt(int plan, User u) {
        return u == null ? null : joined.computeIfAbsent(plan, k -> new LinkedHashMap<>()).get(u.id);
    }

    void join(User u, int plan) {
        get("plans", plan, "计划不存在");
        if (joinedAt(plan, u) != null) throw new Fail("已经加入该计划");
        joined.get(plan).put(u.id, now());
    }

    JsonObject target(int id) {
        JsonObject s = find("sync", id);
        return s == null ? find("system", id) : s;
    }

    boolean complete(User u, JsonObject s) {
        for (String z : chars(str(s, "zi"))) {
            List<Item> l = items(u, z, id(s));
            if (l.isEmpty() || l.get(0).score < PASS) return false;
        }
        return true;
    }

    int dayPercent(JsonObject day, User u) {
        JsonArray t = day.getAsJsonArray("targets");
        int done = 0;
        for (JsonElement e : t) done += complete(u, target(e.getAsInt())) ? 1 : 0;
        return t.size() == 0 ? 0 : done * 100 / t.size();
    }

    int today(User u, JsonObject p) {
        Long at = joinedAt(id(p), u);
        return at == null ? -1 : (int) ((now() - at) / 86400);
    }

    JsonObject plan1(JsonObject p, User u) {
        JsonArray days = p.getAsJsonArray("days"), items = new JsonArray();
        for (int i = 0; i < days.size(); i++) {
            JsonObject d = days.get(i).getAsJsonObject();
            items.add(o("id", i + 1, "plan_id", id(p), "name", "第" + (i + 1) + "天",
                    "accept_percent", u == null ? "0" : "" + dayPercent(d, u) / 100.0,
                    "sync_ids", d.get("targets").toString().replaceAll("[\\[\\]]", "")));
        }
        return o("id", id(p), "name", str(p, "name"), "image", str(p, "image"),
                "accept_is", joinedAt(id(p), u) == null ? "n" : "y", "items", items);
    }

    JsonObject plan2(JsonObject p, User u) {
        JsonObject o = p.deepCopy();
        JsonArray days = p.getAsJsonArray("days"), ds = new JsonArray();
        int cur = today(u, p), done = 0, total = 0;
        for (int i = 0; i < days.size(); i++) {
            JsonObject d = days.get(i).getAsJsonObject();
            JsonArray ts = new JsonArray();
            for (JsonElement t : d.getAsJsonArray("targets")) {
                JsonObject s = target(t.getAsInt());
                boolean ok = u != null && complete(u, s);
                done += ok ? 1 : 0;
                ts.add(o("id", id(s), "name", str(s, "name"), "type", str(d, "type"), "complete_is", ok ? 1 : 0,
                        "zi_ids_x", section(s, u).get("content")));
            }
            total += ts.size();
            ds.add(o("index", i + 1, "type", str(d, "type"), "count", ts.size(), "current_is", i == cur ? 1 : 0,
                    "complete_percent", u == null ? 0 : dayPercent(d, u), "targets", ts));
        }
        JsonArray avatars = new JsonArray(), finished = new JsonArray();
        int sort = 0;
        for (int id : joined.computeIfAbsent(id(p), k -> new LinkedHashMap<>()).keySet()) {
            User x = users.get(id);
            avatars.add(x.avatar);
            int day = today(x, p);
            if (day < days.size() && dayPercent(days.get(day).getAsJsonObject(), x) == 100) {
                finished.add(x.avatar);
                if (x == u) sort = finished.size();
            }
        }
        Long at = joinedAt(id(p), u);
        o.add("days", ds);
        return merge(o, o("add_is", at == null ? 0 : 1, "create_at", at, "end_is", at != null && cur >= days.size() ? 1 : 0,
                "expire", days.size(), "finish_sort", sort, "finish_today_count", finished.size(),
                "finish_today_percent", cur >= 0 && cur < days.size() ? dayPercent(days.get(cur).getAsJsonObject(), u) : 0,
                "finish_total_percent", total == 0 ? 0 : done * 100 / total, "users_avatar", avatars,
                "users_count", avatars.size(), "finish_today_avatar", finished));
    }

    // ---- works and scores

    List<Item> items(User u, String z, int item) {
        List<Item> l = new ArrayList<>();
        for (Work w : works)
            if (w.user == u && (item == 0 || w.itemId == item))
                for (Item i : w.items) if (i.content.equals(z)) l.add(i);
        l.sort((a, b) -> b.score - a.score);
        return l;
    }

    Work work(int id) {
        for (Work w : works) if (w.id == id) return w;
        throw new Fail("作品不存在");
    }

    Item item(User u, int id) {
        for (Work w : works) for (Item i : w.items) if (i.id == id && w.user == u) return i;
        throw new Fail("书写记录不存在");
    }

    boolean passed(User u, JsonObject level) {
        for (Work w : works) {
            if (w.user != u || !w.type.equals("game") || w.itemId != id(level)) continue;
            boolean all = true;
            for (JsonElement x : level.getAsJsonArray("words")) {
                boolean ok = false;
                for (Item i : w.items) ok |= i.content.equals(str(x, "mask")) && i.score >= PASS;
                all &= ok;
            }
            if (all) return true;
        }
        return false;
    }

    JsonObject create(User u, Map<String, String> f) {
        String content = f.getOrDefault("content", "");
        List<List<double[]>> st = strokes(f.get("track"));
        if (content.isEmpty() || st.isEmpty()) throw new Fail("没有笔迹");
        Item it = f.getOrDefault("update_id", "").isEmpty() ? null : item(u, num(f.get("update_id")));
        if (it == null) {
            Work w = f.getOrDefault("work_id", "").isEmpty() ? null : work(num(f.get("work_id")));
            if (w != null && w.user != u) throw new Fail("作品不存在");
            if (w == null) {
                w = new Work();
                w.id = ++seq;
                w.user = u;
                w.type = f.getOrDefault("type", "");
                w.cat = f.getOrDefault("cat", "");
                w.itemId = num(f.get("item_id"));
                w.at = now();
                works.add(w);
            }
            it = new Item();
            it.id = ++seq;
            it.work = w;
            w.items.add(it);
        }
        it.content = content;
        score(it, norm(st));
        it.track = "/files/track/" + it.id + "-" + ++seq + ".json";
        files.put(it.track, f.get("track").getBytes(StandardCharsets.UTF_8));
        return itemJson(it);
    }

    JsonObject itemJson(Item i) {
        JsonObject d = data.getAsJsonObject("zi").getAsJsonObject(i.content);
        return o("id", i.id, "work_id", i.work.id, "content", i.content, "zi", i.content,
                "content_id", d == null ? i.content.codePointAt(0) : id(d), "score", i.score, "score_text", "" + i.score,
                "track", i.track, "image", i.image, "bad_is", i.score < PASS ? "1" : "0",
                "tong_guo_is", i.score >= PASS ? "1" : "0", "message", i.message, "message_index_x", i.hints);
    }

    int workScore(Work w) {
        JsonObject c = w.type.equals("race") ? find("challenges", w.itemId) : null;
        int sum = 0;
        if (c != null) {
            List<String> zs = chars(str(c, "zi"));
            for (String z : zs) {
                int best = 0;
                for (Item i : w.items) if (i.content.equals(z)) best = Math.max(best, i.score);
                sum += best;
            }
            return Math.round(sum / (float) zs.size());
        }
        for (Item i : w.items) sum += i.score;
        return w.items.isEmpty() ? 0 : Math.round(sum / (float) w.items.size());
    }

    JsonObject workJson(Work w) {
        JsonArray items = new JsonArray(), lt90 = new JsonArray(), bad = new JsonArray();
        for (Item i : w.items) {
            items.add(itemJson(i));
            if (i.score < 90) lt90.add(itemJson(i));
            if (i.score < PASS) bad.add(i.content);
        }
        int score = workScore(w);
        return o("id", w.id, "type", w.type, "cat", w.cat, "item_id", w.itemId, "user_id", w.user.id, "create_at", w.at,
                "score", score, "score_x", score + "分", "score_text", score + "分", "extra", "",
                "user", o("id", "" + w.user.id, "nickname", w.user.nickname, "avatar", w.user.avatar),
                "items", items, "items_lt90", lt90, "bad", bad);
    }

    JsonArray ranking(int challenge) {
        Map<User, Work> best = new LinkedHashMap<>();
        for (Work w : works)
            if (w.type.equals("race") && w.itemId == challenge
                    && (!best.containsKey(w.user) || workScore(w) > workScore(best.get(w.user)))) best.put(w.user, w);
        List<Work> l = new ArrayList<>(best.values());
        l.sort((a, b) -> workScore(b) - workScore(a));
        JsonArray a = new JsonArray();
        for (Work w : l) a.add(workJson(w));
        return a;
    }

    /** Splits a track (JSON list of pen points) into strokes of (x, y). */
    static List<List<double[]>> strokes(String json) {
        List<List<double[]>> res = new ArrayList<>();
        if (json == null || json.isEmpty()) return res;
        List<double[]> cur = null;
        for (JsonElement e : JsonParser.parseString(json.replace("&quot;", "\"")).getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            if (cur == null || flag(p, "strokeStart", "stroke_start") && !cur.isEmpty()) res.add(cur = new ArrayList<>());
            cur.add(new double[]{p.get("x").getAsDouble(), p.get("y").getAsDouble()});
            if (flag(p, "strokeEnd", "stroke_end")) cur = null;
        }
        return res;
    }

    static boolean flag(JsonObject p, String a, String b) {
        JsonElement v = p.has(a) ? p.get(a) : p.get(b);
        return v != null && v.getAsBoolean();
    }

    /** Centres the strokes in a unit square (keeping proportions) and resamples each to N points. */
    static List<List<double[]>> norm(List<List<double[]>> st) {
        double x0 = Double.MAX_VALUE, y0 = Double.MAX_VALUE, x1 = -Double.MAX_VALUE, y1 = -Double.MAX_VALUE;
        for (List<double[]> k : st)
            for (double[] p : k) {
                x0 = Math.min(x0, p[0]);
                y0 = Math.min(y0, p[1]);
                x1 = Math.max(x1, p[0]);
                y1 = Math.max(y1, p[1]);
            }
        double s = Math.max(Math.max(x1 - x0, y1 - y0), 1e-9), cx = (x0 + x1) / 2, cy = (y0 + y1) / 2;
        List<List<double[]>> out = new ArrayList<>();
        for (List<double[]> k : st) {
            double[] len = new double[k.size()];
            for (int i = 1; i < k.size(); i++)
                len[i] = len[i - 1] + Math.hypot(k.get(i)[0] - k.get(i - 1)[0], k.get(i)[1] - k.get(i - 1)[1]);
            List<double[]> r = new ArrayList<>();
            for (int i = 0, j = 0; i < N; i++) {
                double t = len[k.size() - 1] * i / (N - 1);
                while (j < k.size() - 2 && len[j + 1] < t) j++;
                double[] a = k.get(j), b = k.get(Math.min(j + 1, k.size() - 1));
                double seg = k.size() == 1 ? 0 : len[j + 1] - len[j], v = seg == 0 ? 0 : (t - len[j]) / seg;
                r.add(new double[]{(a[0] + (b[0] - a[0]) * v - cx) / s + .5, (a[1] + (b[1] - a[1]) * v - cy) / s + .5});
            }
            out.add(r);
        }
        return out;
    }

    /**
     * With a standard track for the character: each stroke against the standard's stroke of the same
     * order (mean distance of the resampled points), missing or extra strokes counting 0. Without one:
     * smoothness of the strokes, balance of the centre of mass and proportion of the shape.
     */
    void score(Item it, List<List<double[]>> a) {
        List<List<double[]>> b = standards.get(it.content);
        double s;
        if (b != null) {
            int n = Math.max(a.size(), b.size());
            double sum = 0;
            StringBuilder bad = new StringBuilder();
            for (int i = 0; i < n; i++) {
                double k = 0;
                if (i < a.size() && i < b.size()) {
                    double d = 0;
                    for (int j = 0; j < N; j++)
                        d += Math.hypot(a.get(i).get(j)[0] - b.get(i).get(j)[0], a.get(i).get(j)[1] - b.get(i).get(j)[1]);
                    k = Math.max(0, 1 - d / N / 0.5);
                }
                sum += k;
                if (k < 0.6) bad.append(bad.length() == 0 ? "第" : "、").append(i + 1);
            }
            s = sum / n;
            it.hints = bad.length() == 0 ? "" : bad + "笔";
            it.message = a.size() != b.size() ? "笔画数不对" : bad.length() > 0 ? "注意笔画的位置和走向"
                    : s > 0.8 ? "写得很好" : "整体不错，注意结构匀称";
        } else {
            double turn = 0, sx = 0, sy = 0, x0 = 1, y0 = 1, x1 = 0, y1 = 0;
            int turns = 0, m = 0;
            for (List<double[]> k : a)
                for (int i = 0; i < k.size(); i++) {
                    double[] p = k.get(i);
                    sx += p[0];
                    sy += p[1];
                    m++;
                    x0 = Math.min(x0, p[0]);
                    y0 = Math.min(y0, p[1]);
                    x1 = Math.max(x1, p[0]);
                    y1 = Math.max(y1, p[1]);
                    if (i < 2) continue;
                    double[] q = k.get(i - 1), o = k.get(i - 2);
                    double d = Math.abs(Math.atan2(p[1] - q[1], p[0] - q[0]) - Math.atan2(q[1] - o[1], q[0] - o[0]));
                    turn += d > Math.PI ? 2 * Math.PI - d : d;
                    turns++;
                }
            double smooth = 1 - Math.min(1, turn / Math.max(1, turns) / (Math.PI / 4));
            double balance = 1 - Math.min(1, 2 * Math.hypot(sx / m - .5, sy / m - .5));
            double aspect = Math.min(1, Math.min(x1 - x0, y1 - y0) / Math.max(1e-9, Math.max(x1 - x0, y1 - y0)) / 0.5);
            s = 0.5 * smooth + 0.3 * balance + 0.2 * aspect;
            it.hints = null;
            it.message = smooth < 0.7 ? "笔画要流畅平稳" : balance < 0.7 ? "注意重心居中" : aspect < 0.7 ? "注意字形的比例"
                    : s > 0.8 ? "写得很好" : "整体不错，注意结构匀称";
        }
        it.score = (int) Math.round(40 + 60 * s);
    }

    // ---- helpers

    static long now() { return System.currentTimeMillis() / 1000; }

    static long time(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s).getTime() / 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    static int num(String s) {
        try {
            return (int) Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }

    static int id(JsonElement e) { return e.getAsJsonObject().get("id").getAsInt(); }

    static String str(JsonElement e, String k) {
        JsonElement v = e.getAsJsonObject().get(k);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static List<String> chars(String s) {
        List<String> l = new ArrayList<>();
        s.codePoints().forEach(c -> l.add(new String(Character.toChars(c))));
        return l;
    }

    static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            if (kv[i + 1] != null)
                r.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return r;
    }

    static JsonObject merge(JsonObject a, JsonObject b) {
        for (Map.Entry<String, JsonElement> e : b.entrySet()) a.add(e.getKey(), e.getValue());
        return a;
    }

    /** Gives paths of the server's own files its base URL. */
    JsonElement fix(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            return s.startsWith("/static/") || s.startsWith("/files/") ? new JsonPrimitive(base + s) : e;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(fix(x));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), fix(x.getValue()));
            return o;
        }
        return e;
    }

    static void form(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            into.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    static void multipart(byte[] body, String boundary, Req r) {
        byte[] sep = ("\r\n--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, Arrays.copyOfRange(sep, 2, sep.length), 0);
        while (pos >= 0) {
            int head = pos + sep.length, end = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), head);
            int next = end < 0 ? -1 : indexOf(body, sep, end + 4);
            if (next < 0) return;
            String h = new String(body, head, end - head, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, end + 4, next);
            String name = h.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            if (h.contains("filename=\"")) {
                r.fileName = h.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                r.file = content;
            } else r.f.put(name, new String(content, StandardCharsets.UTF_8));
            pos = next + 2;
        }
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
