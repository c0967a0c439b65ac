/*
 * Runs the pen demo's main screen. It binds to BluetoothLEService, scans for pens and lists them,
 * connects when a row is tapped, and hands the service a BlueDelegate whose callbacks drive the
 * UI. Incoming stroke points are appended to the static recies_data list, then DrawActivity is
 * brought forward and an ACTION_RECIEVE_DBUFF broadcast is sent. Title-bar actions flash the pen,
 * disconnect, switch between real-time and batch sync, and start, stop and read back raw-data
 * capture files. Rows for the connected pen add sleep-time, sync, version-check and
 * firmware-update buttons backed by BiBiCommand and OtaUpdateManager. Several callbacks reach
 * views through Handler fields created along with the activity, so those updates run on the main
 * looper.
 */
package com.alrato.bpendemojava.activity;

import android.Manifest.permission;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrilor.bpen.binder.BiBiBinder;
import com.dalrilor.bpen.blemanager.OtaUpdateManager;
import com.dalrilor.bpen.callback.CheckVersionCallback;
import com.dalrilor.bpen.callback.OtaUpdateCallback;
import com.dalrilor.bpen.callback.StoreDataCallback;
import com.dalrilor.bpen.command.BiBiCommand;
import com.dalrilor.bpen.delegate.BlueDelegate;
import com.dalrilor.bpen.model.Pen;
import com.dalrilor.bpen.model.PointData;
import com.dalrilor.bpen.service.BluetoothLEService;
import com.alrato.bpendemojava.R;
import com.alrato.bpendemojava.callback.CommonInterface;
import com.alrato.bpendemojava.callback.ConnectionInterface;
import com.alrato.bpendemojava.common.Constant;
import com.alrato.bpendemojava.common.DateUtil;
import com.alrato.bpendemojava.common.DialogCommon;
import com.alrato.bpendemojava.common.DialogEditBox;
import com.alrato.bpendemojava.common.FileUtil;
import com.alrato.bpendemojava.common.LoadingDialog;
import com.alrato.bpendemojava.common.Util;
import com.alrato.bpendemojava.service.DfuService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ScanActivity extends BaseActivity implements View.OnClickListener {

    String TAG = "ScanActivity";

    ListView lst;
    TextView title_scan, title_discon, title_flash, txt_pow, title_draw, title_dataout, title_openstore, title_closestore, txt_gujian, title_text;
    RadioButton rbtn_realtime, rbtn_batchtime;
    RadioGroup rg_mode;
    RelativeLayout rl_empty;
    ProgressBar prb_scan;
    /**
     * Pens found by scanning, in discovery order. This list backs ladapter. It only grows through
     * addDevice and is emptied when a scan is started from the title bar.
     */
    List<Pen> data = new ArrayList<>();
    /**
     * Public static, so the points outlive this activity instance. Every point callback in
     * blueDelegate appends to it, and nothing in this class removes from it.
     */
    public static List<PointData> recies_data = new ArrayList<PointData>();
    /**
     * Cleared at the start of each export and then filled by the read-back callbacks before
     * DataStoreActivity is opened.
     */
    public static List<PointData> store_data = new ArrayList<PointData>();
    /**
     * Full path of the capture file most recently started from title_openstore. It is set even
     * when starting the capture failed, so an export reads that path anyway.
     */
    String filestore = "";
    /**
     * Set together with select_mac when a list row is tapped, and shown in the title once the
     * connection is confirmed by notifyContinueToUseSuccess.
     */
    String select_name = "";
    String select_mac = "";
    private static final int REQUEST_ENABLE_BT = 1;
    private Handler mHandler;
    private static final long SCAN_PERIOD = 30000;
    private BluetoothLEService service = null;
    private boolean isBound = false;
    Button btn_next;
    Dialog dialog;
    public int status = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        // Binding completes asynchronously, so blueDelegate reaches the service only later, in
        // conn.onServiceConnected, after onCreate has returned.
        Intent bindIntent = new Intent(this, BluetoothLEService.class);
        this.bindService(bindIntent, conn, Context.BIND_AUTO_CREATE);
        // initView runs before scanning so the list adapter and the mode listener already exist
        // when results start arriving.
        initView();
        BluetoothAdapter mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        // A false result is treated as Bluetooth being off and leads to the dialog below. On true,
        // no prompt is shown.
        boolean rst = BiBiCommand.startScanWithQueue(this);
        if (!rst) {
            DialogCommon.Builder builder = new DialogCommon.Builder(this);
            builder.setTitle("手机蓝牙未打开，是否打开蓝牙？");

            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // mBtAdapter is effectively final, which lets this anonymous listener use it.
                    // After enabling, the scan is requested again from the listener.
                    mBtAdapter.enable();
                    BiBiCommand.startScanWithQueue(ScanActivity.this);
                    dialog.dismiss();
                }
            });

            builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            DialogCommon dialog = builder.create();
            dialog.show();
        }

        // Called with false on every creation, after the scan request and any prompt.
        BiBiCommand.shouldFilterPointsNearStrokeEnd( false);
    }

    public void editsleeptime() {
        // firmversion is set by notifyFirmwareWithNewVersion and reset to 0 by didDisconnect. For
        // example, 511 shows the toast and returns, while 512 opens the box. Until a pen reports
        // its firmware, the value is 0 and the box never opens.
        if (firmversion < 512) {
            Toast.makeText(ScanActivity.this, "休眠时间设置需要智能笔固件版本号512以上", Toast.LENGTH_LONG).show();
            return;
        }
        DialogEditBox.showDialog(ScanActivity.this, "请输入休眠时间(单位:分)", "时间:", "", "确定", "取消",
                new CommonInterface() {

                    @Override
                    public void callback(Object data) {

                    }

                    @Override
                    public void callback(int pos, Object data) {
                        // Only pos 1 sends the entered value; any other position leaves the pen
                        // untouched.
                        if (pos == 1) {
                            // Per the prompt, the value is in minutes. It is passed to
                            // setsleeptime without any range check here.
                            int time = Util.getIntByStr(data);
                            BiBiCommand.setsleeptime(ScanActivity.this, time);
                        }
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void initView() {
        super.initView();
        rl_empty = findViewById(R.id.rl_empty);
        title_scan = findViewById(R.id.title_scan);
        title_discon = findViewById(R.id.title_discon);
        txt_gujian = findViewById(R.id.txt_gujian);
        title_text = findViewById(R.id.title_text);
        title_openstore = findViewById(R.id.title_openstore);
        title_closestore = findViewById(R.id.title_closestore);
        title_dataout = findViewById(R.id.title_dataout);
        title_flash = findViewById(R.id.title_flash);
        title_draw = findViewById(R.id.title_draw);
        rg_mode = findViewById(R.id.rg_mode);
        rbtn_realtime = findViewById(R.id.rbtn_realtime);
        rbtn_batchtime = findViewById(R.id.rbtn_batchtime);
        txt_pow = findViewById(R.id.txt_pow);
        prb_scan = findViewById(R.id.prb_scan);
        // The permission request is made during view setup, and its boolean result is not used
        // here.
        checkPermission();
        mHandler = new Handler();
        lst = findViewById(R.id.lst);
        initlist();
        title_scan.setOnClickListener(this);
        title_discon.setOnClickListener(this);
        title_flash.setOnClickListener(this);
        title_draw.setOnClickListener(this);
        title_openstore.setOnClickListener(this);
        title_closestore.setOnClickListener(this);
        title_dataout.setOnClickListener(this);
        // The batch button sends mode 1; any other checked id, including the real-time button,
        // sends mode 0.
        rg_mode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rbtn_batchtime) {
                    BiBiCommand.switchSynchronizationMode(ScanActivity.this, 1);
                    showToast("现在是非实时模式 ");
                } else {
                    BiBiCommand.switchSynchronizationMode(ScanActivity.this, 0);
                    showToast("现在是实时模式 ");
                }
            }
        });


    }

    /**
     * Returns true only when all four permissions were already granted at call time. If any is
     * missing, all four are requested together with request code 0x66 and false is returned; the
     * grant arrives later through the framework. Both SDK branches check and request the same four
     * permissions, only in a different order.
     */
    public Boolean checkPermission() {
        Boolean flag1 = false;
        if (Build.VERSION.SDK_INT >= 30) {
            Boolean flag = true;
            int hasFlag = checkSelfPermission(permission.ACCESS_COARSE_LOCATION);
            if (hasFlag != PackageManager.PERMISSION_GRANTED)
                flag = false;
            hasFlag = checkSelfPermission(permission.ACCESS_FINE_LOCATION);
            if (hasFlag != PackageManager.PERMISSION_GRANTED)
                flag = false;
            hasFlag = checkSelfPermission(permission.WRITE_EXTERNAL_STORAGE);
            if (hasFlag != PackageManager.PERMISSION_GRANTED)
                flag = false;
            hasFlag = checkSelfPermission(permission.READ_EXTERNAL_STORAGE);
            if (hasFlag != PackageManager.PERMISSION_GRANTED)
                flag = false;
            flag1 = flag;
            if (!flag)
                requestPermissions(new String[]{permission.ACCESS_COARSE_LOCATION, permission.ACCESS_FINE_LOCATION, permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE}, 0x66);
        } else {
            Boolean flag = true;
            int hasFlag = checkSelfPermission(permission.WRITE_EXTERNAL_STORAGE);
            if (hasFlag != PackageManager.PERMISSION_GRANTED)
                flag = false;
            hasFlag = checkSelfPermission(permission.READ_EXTERNAL_STORAGE);
            if (hasFlag != PackageManager.PERMISSION_GRANTED)
                flag = false;
            hasFlag = checkSelfPermission(permission.ACCESS_COARSE_LOCATION);
            if (hasFlag != PackageManager.PERMISSION_GRANTED)
                flag = false;
            hasFlag = checkSelfPermission(permission.ACCESS_FINE_LOCATION);
            if (hasFlag != PackageManager.PERMISSION_GRANTED)
                flag = false;
            flag1 = flag;
            if (!flag)
                requestPermissions(new String[]{permission.ACCESS_COARSE_LOCATION, permission.ACCESS_FINE_LOCATION, permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE}, 0x66);
        }
        return flag1;
    }

    public void initlist() {
        // ladapter is a field initialised with the object, so it already exists when onCreate
        // reaches this line.
        lst.setAdapter(ladapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isBound guard keeps unbindService from running when no binding is active, because it
        // throws IllegalArgumentException for an unknown connection.
        if (isBound) {
            unbindService(conn);
            isBound = false;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_draw) {
            Intent it = new Intent(this, DrawActivity.class);
            // REORDER_TO_FRONT brings an already running DrawActivity forward instead of stacking
            // a second copy.
            it.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(it);
        }else if (id == R.id.title_flash) {
            BiBiCommand.notifyFlashLight(this);
        }else if (id == R.id.title_scan) {
            // The button's own label holds the scan state. The label shown before a scan decides
            // start versus stop, so changing either caption string here breaks the toggle.
            if (title_scan.getText().equals("扫描设备")) {
                title_scan.setText("结束扫描");
                BiBiCommand.startScanWithQueue(this);
                // The old results are dropped and the adapter is notified at once, so the ListView
                // never draws rows for pens that are no longer in data.
                data.clear();
                ladapter.notifyDataSetChanged();
                prb_scan.setVisibility(View.VISIBLE);
                Toast.makeText(this, "启动扫描", Toast.LENGTH_LONG).show();
            } else {
                title_scan.setText("扫描设备");
                BiBiCommand.stopscan(this);
                prb_scan.setVisibility(View.GONE);
                Toast.makeText(this, "停止扫描", Toast.LENGTH_LONG).show();
            }
        }else if (id == R.id.title_discon) {
            BiBiCommand.disconnect(this);
            Toast.makeText(this, "断开连接", Toast.LENGTH_LONG).show();
        }else if (id == R.id.title_openstore) {
            // The timestamp pattern has one-second resolution, so two captures started in the same
            // second get the same name.
            String filename = "store_" + DateUtil.getDateString(new Date(), "yyyy-MM-dd_HHmmss");
            int rst = BiBiCommand.BeginSaveRawDataToFile(this, FileUtil.FOLD_PATH, filename);
            Log.d("onCreate ", "BeginSaveRawDataToFile " + rst);
            // filestore is recorded before the result is checked, so a failed start still changes
            // which file a later export reads.
            filestore = FileUtil.FOLD_PATH + "/" + filename;
            // 1 means started; -1 to -4 mean permission, path, creation and open failures
            // respectively. Any other code shows no toast.
            if (rst == 1) {
                showToast("启动成功，数据开始缓存");
            }else if (rst == -3) {
                showToast("启动失败，文件创建失败");
            }else if (rst == -2) {
                showToast("启动失败，文件路径或文件未找到");
            }else if (rst == -4) {
                showToast("启动失败，文件打开失败");
            }else if (rst == -1) {
                showToast("启动失败，权限获取失败");
            }
        }else if (id == R.id.title_closestore) {
            // The returned path of the closed capture is only shown; it is not stored in
            // filestore.
            String close = BiBiCommand.CloseSaveRawDataToFile();
            showToast("数据缓存关闭，路径： " + close);
        }else if (id == R.id.title_dataout) {
            // Export reads filestore, the file the last openstore wrote.
            package_index = 0;
            LoadingDialog.showDialogForLoading(this, "正在导出。", true);
            store_data.clear();
            // Both the real-time and the batch callback append to store_data the same way; only
            // their log lines differ.
            int rst = BiBiCommand.ReadRawDataFromFile(this, filestore, new StoreDataCallback() {
                @Override
                public void RealtimeCalback(byte[] rawdata, List<PointData> list) {
                    Log.e("RealtimeCalback", "RealtimeCalback storedata " + package_index++);
                    store_data.addAll(list);
                }

                @Override
                public void BatchTimeCalback(byte[] rawdata, List<PointData> list) {
                    Log.d("RealtimeCalback", "BatchTimeCalback storedata " + package_index++ + "  " + recies_data.size());
                    store_data.addAll(list);
                }
            });
            Log.d("onCreate ", "BeginSaveRawDataToFile " + rst);
            // The loading dialog is closed as soon as ReadRawDataFromFile returns, whatever the
            // result.
            LoadingDialog.cancelDialogForLoading();
            // DataStoreActivity opens only on result 1. The failure codes map like the
            // capture-start codes, and unknown codes show nothing.
            if (rst == 1) {
                Intent it = new Intent(this, DataStoreActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(it);
                showToast("导出成功");
            }else if (rst == -3) {
                showToast("导出失败，文件创建失败");
            }else if (rst == -2) {
                showToast("导出失败，文件路径或文件未找到");
            }else if (rst == -4) {
                showToast("导出失败，文件打开失败");
            }else if (rst == -1) {
                showToast("导出失败，权限获取失败");
            }
        }
    }

    int package_index = 0;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        // Child results 1 and 2 are passed up unchanged and this screen then closes. Every other
        // code is ignored, and requestCode is never checked.
        switch (resultCode) {
            case 1:
                setResult(1);
                finish();
                break;
            case 2:
                setResult(2);
                finish();
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //服务连接的回调函数
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            isBound = true;
            Log.d("blueDelegate ", " blueDelegate ");
            // The cast assumes BluetoothLEService returns a BiBiBinder. Registering blueDelegate
            // here is what routes all pen events into this activity.
            BiBiBinder binder = (BiBiBinder) iBinder;
            service = binder.getService();
            service.setblueDelegate(blueDelegate);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Only the flag is cleared; service keeps its last reference.
            isBound = false;
        }
    };
    /**
     * A row tap remembers the pen's name and MAC for the connected title, then asks for a
     * connection by MAC.
     */
    ConnectionInterface callback = new ConnectionInterface() {
        @Override
        public void callback(String name, String mac) {
            select_name = name;
            select_mac = mac;
            Toast.makeText(ScanActivity.this, "连接设备", Toast.LENGTH_LONG).show();
            BiBiCommand.connect(ScanActivity.this, mac, false);
        }
    };

    BaseAdapter ladapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            // Rows are reached by position in data, not through getItem.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            // A fresh row is inflated on every call and convertView is not reused, so each row
            // rebuilds its listeners and visibility from scratch.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_bluedevice, viewGroup, false);
            Pen pen = data.get(position);
            final String name = pen.getName();
            Log.d("scan", " scan###onBindViewHolder " + name);
            final String address = pen.getAddress();
            TextView tx_mac = view.findViewById(R.id.tx_mac);
            TextView tx_name = view.findViewById(R.id.tx_name);
            TextView btn_sleeptime = view.findViewById(R.id.btn_sleeptime);
            TextView btn_askPenToUpdateRemining = view.findViewById(R.id.btn_askPenToUpdateRemining);
            TextView btn_otaupdate = view.findViewById(R.id.btn_otaupdate);
            TextView btn_startuploaddata = view.findViewById(R.id.btn_startuploaddata);
            TextView btn_finishbatchdata = view.findViewById(R.id.btn_finishbatchdata);
            TextView btn_checkversion = view.findViewById(R.id.btn_checkversion);
            TextView btn_otabyfile = view.findViewById(R.id.btn_otabyfile);
            Log.d("scan", " scan###onBindViewHolder11 " + name);
            tx_mac.setText(pen.getAddress());
            tx_name.setText(pen.getName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.callback(name, address);
                }
            });
            // Visibility depends on whether this row's address equals the connected one. The
            // connected row shows sleep time, version check, OTA update, sync start, sync delete
            // and remaining-data. Other rows show only OTA update, and only when pen.isIndfu() is
            // true. btn_otabyfile is hidden in every case.
            String connect_address = BiBiCommand.getConnectedDevice();
            if (connect_address.equals(address)) {
                btn_sleeptime.setVisibility(View.VISIBLE);
                btn_checkversion.setVisibility(View.VISIBLE);
                btn_otabyfile.setVisibility(View.GONE);
                btn_otaupdate.setVisibility(View.VISIBLE);
                btn_startuploaddata.setVisibility(View.VISIBLE);
                btn_finishbatchdata.setVisibility(View.VISIBLE);
            } else {
                btn_sleeptime.setVisibility(View.GONE);
                btn_checkversion.setVisibility(View.GONE);
                btn_startuploaddata.setVisibility(View.GONE);
                btn_finishbatchdata.setVisibility(View.GONE);
                if (pen.isIndfu()) {
                    btn_otaupdate.setVisibility(View.VISIBLE);
                    btn_otabyfile.setVisibility(View.GONE);
                } else {
                    btn_otaupdate.setVisibility(View.GONE);
                    btn_otabyfile.setVisibility(View.GONE);
                }
            }
            if (connect_address.equals(address)) {
                btn_askPenToUpdateRemining.setVisibility(View.VISIBLE);
            } else {
                btn_askPenToUpdateRemining.setVisibility(View.GONE);
            }

            btn_sleeptime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    editsleeptime();
                }
            });

            btn_askPenToUpdateRemining.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BiBiCommand.askPenToUpdateReminingDataBytes(getApplicationContext());
                }
            });

            btn_startuploaddata.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BiBiCommand.startSynchronizationBatchDatas(ScanActivity.this);
                }
            });

            btn_finishbatchdata.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BiBiCommand.deleteSynchronizedDataInPen(ScanActivity.this);
                }
            });
            btn_checkversion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // On newversion 1 the returned file is kept in otafileurl and the version is
                    // shown; any other value shows the failure toast.
                    BiBiCommand.checkFirmwareVersion(new CheckVersionCallback() {
                        @Override
                        public void callback(int newversion, String version, String otafile) {
                            if(1==newversion){
                                otafileurl=otafile;
                                // The substring from the last dot logs the file's extension, e.g.
                                // "fw.zip" gives ".zip".
                                Log.d("OtaUpdateManager","固件版本  2 "+otafile+"   OtaFile"+otafile.substring(otafile.lastIndexOf(".")));
                                showToast("固件版本 "+version+"  "+otafileurl);
                            }else{
                                showToast("请求固件版本号失败 ");
                            }

                        }

                        @Override
                        public void onError(int errcode, String msg) {
                            Log.d("checkFirmwareVersion", "onError   " + errcode + "  " + msg);
                            showToast("onError   " + errcode + "  " + msg);
                        }
                    });
                }
            });
            btn_otaupdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new OtaUpdateManager is built on every tap, reporting through
                    // otaUpdateCallback and using DfuService with FileUtil.FOLD_PATH as its
                    // folder. position is looked up in data at click time.
                    otaUpdateManager = new OtaUpdateManager(getApplicationContext(),DfuService.class, otaUpdateCallback);
                    otaUpdateManager.otaWithPen(ScanActivity.this, data.get(position), FileUtil.FOLD_PATH);
                }
            });
            btn_otabyfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    otaUpdateManager = new OtaUpdateManager(ScanActivity.this,DfuService.class, otaUpdateCallback);
                    // Same as the button above but names a fixed archive in FileUtil.FOLD_PATH.
                    // This button is hidden by the visibility rules above.
                    otaUpdateManager.otaWithPen(ScanActivity.this, data.get(position), FileUtil.FOLD_PATH,"Ubtech_SVN17_0_1.zip");
                }
            });
            Log.d("scan", " scan###onBindViewHolder22 " + name);
            return view;
        }
    };


    /**
     * Relays firmware-update progress to toasts and title_text. Download progress goes through
     * setUpdateUIhandler, while the DFU stages set title_text directly.
     */
    OtaUpdateCallback otaUpdateCallback = new OtaUpdateCallback() {
        @Override
        public void downloadSucesscallback() {
            Log.d("OtaUpdateManager","固件下载成功  ");
            showToast("固件下载成功  ");
            setUpdateUIhandler("固件下载成功  ");
        }

        @Override
        public void downloadProgresscallback(int percent) {
            // For example, percent 42 puts the progress caption followed by "42%" into the title.
            setUpdateUIhandler("固件下载进度  "+percent+"%");
        }

        @Override
        public void onFirmwareValidating() {
            Log.d("OtaUpdateManager","onFirmwareValidating  ");
        }

        @Override
        public void onDownloadErrorCallback(int errorCode, String errorMsg) {
            Log.d("OtaUpdateManager","onDownloadErrorCallback  "+errorCode+"  "+errorMsg);
            showToast("固件下载失败  ");
        }

        @Override
        public void onDeviceConnecting() {
            Log.d("OtaUpdateManager","onDeviceConnecting  ");
            showToast("设备连接中  ");
        }

        @Override
        public void onDeviceConnected() {
            Log.d("OtaUpdateManager","onDeviceConnected  ");
            showToast("设备连接完成  ");
        }

        @Override
        public void onDfuProcessStarting() {
            Log.d("OtaUpdateManager","onDfuProcessStarting  ");
            showToast("升级开始  ");
            title_text.setText("固件升级开始");
        }
        @Override
        public void onDfuProcessStarted() {
            Log.d("OtaUpdateManager","onDfuProcessStarted  ");
        }
        @Override
        public void onProgressChanged(int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            Log.d("OtaUpdateManager","onProgressChanged    "+percent+"  "+speed+"  "+avgSpeed+"  "+currentPart+"  "+partsTotal);
            title_text.setText("固件升级中  "+percent+"%");
        }
        @Override
        public void onDeviceDisconnecting() {
            Log.d("OtaUpdateManager","onDeviceDisconnecting  ");
            showToast("设备断开中  ");
        }
        @Override
        public void onDeviceDisconnected() {
            Log.d("OtaUpdateManager","onDeviceDisconnected  ");
            showToast("设备已经断开  ");
            // The title is marked as finished when the pen disconnects during DFU, before
            // onDfuCompleted resets it to the not-connected text.
            title_text.setText("固件升级完成 ");
        }
        @Override
        public void onDfuCompleted() {
            Log.d("OtaUpdateManager","onDfuCompleted  ");
            showToast("设备完成  ");
            title_text.setText("未连接智能笔 ");
        }
        @Override
        public void onError(int i, String s) {
            Log.d("OtaUpdateManager","onError  "+i+" "+s);
            showToast("固件升级失败  "+i+" "+s);
        }
    };
    /**
     * Set by a successful version check and shown in its toast.
     */
    String otafileurl;
    OtaUpdateManager otaUpdateManager;

    //获取数据
    BlueDelegate blueDelegate = new BlueDelegate() {

        @Override
        public void didDiscoverWithPen(Pen pen, int rssi) {
            Log.d("blueDelegate", "blueDelegatedata " + pen.getAddress() + "  " + rssi + "  " + pen.getName());
            // The list is redrawn only when addDevice actually grew it, so repeated advertisements
            // of the same pen cost only a log line.
            if (addDevice(pen)) {
                Log.d("blueDelegate", "notifyDataSetChanged ");
                ladapter.notifyDataSetChanged();
            }
        }

        @Override
        public void didConnectFail(BluetoothGatt gatt, int status, int error) {
            Toast.makeText(ScanActivity.this, "蓝牙断开 " + status + " " + error, Toast.LENGTH_LONG).show();
            // Connect, fail and disconnect all post a redraw after 10 ms so every row re-reads the
            // connected address and updates its buttons.
            updatehandler.postDelayed(updaterunnable, 10);
        }

        @Override
        public void didConnect(Pen pen, int status, int error) {
            Log.d("blueDelegate", "didConnect  connect " + BiBiCommand.isConnect(getApplicationContext()));
            Log.d("blueDelegate", "didConnect  智能笔蓝牙连接成功 " + BiBiCommand.getConnectedDevice());
            updatehandler.postDelayed(updaterunnable, 10);
        }

        @Override
        public void didDisconnect(Pen pen, int status, int error) {
            Log.d("blueDelegate", "printHexString " + "Disconnected" + "连接断开  " + BiBiCommand.getConnectedDevice() + status + "  " + error);
            // Resetting firmversion makes editsleeptime refuse until the next pen reports its
            // firmware.
            firmversion = 0;
            devicedisconnect();
            updatehandler.postDelayed(updaterunnable, 10);
        }

        @Override
        public void notifyBattery(final int battery) {
            Log.d("blueDelegate", "notifyBattery 电量 " + battery);
            // View.post runs the text change on the UI thread.
            txt_pow.post(new Runnable() {
                @Override
                public void run() {
                    txt_pow.setText("电量:" + battery);
                }
            });
            // Battery level is also broadcast under the key "pow".
            Intent intent = new Intent("ACTION_RECIEVE_POW");
            intent.putExtra("pow", battery);
            sendBroadcast(intent);
        }

        @Override
        public void notifyRealTimePointData(List<PointData> list) {
            for (int i = 0; i < list.size(); i++) {
                Log.d("blueDelegate", "notifyRealTimePointData  data " + list.get(i).getPage_id() + " paper_type " + list.get(i).getPaper_type() + " linewidth " + list.get(i).getlinewidth() + " stroke_start " + list.get(i).isStroke_start() + " time_stamp " + list.get(i).getTime_stamp() + " x " + list.get(i).get_x() + " y " + list.get(i).get_y() + " islast " + list.get(i).isStroke_end() + " Isvirtual " + list.get(i).isIsvirtual());
                recies_data.add(list.get(i));
            }
            // Real-time points open DrawActivity only while Constant.isdrawshow is false. The
            // batch, writing and offline paths below open it unconditionally.
            if (!Constant.isdrawshow) {
                Intent it = new Intent(ScanActivity.this, DrawActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(it);
            }
            // The broadcast carries no extras; the points exist only in recies_data.
            Intent intent = new Intent("ACTION_RECIEVE_DBUFF");
            sendBroadcast(intent);
        }

        @Override
        public void notifyBatchPointData(List<PointData> list) {
            Log.d("blueDelegate", "datanotifyBatchPointData ");
            for (int i = 0; i < list.size(); i++) {
                recies_data.add(list.get(i));
            }
            Intent it = new Intent(ScanActivity.this, DrawActivity.class);
            it.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(it);
            Intent intent = new Intent("ACTION_RECIEVE_DBUFF");
            sendBroadcast(intent);
        }

        @Override
        public void notifyFirmwareWithNewVersion(String firm) {
            // Takes the text after the last hyphen, e.g. "ABC-515" gives "515" and firmversion
            // 515. With no hyphen, lastIndexOf gives -1, so the whole string is parsed.
            String version = firm.substring(firm.lastIndexOf("-") + 1);
            firmversion = Util.getIntByStr(version);
            viewupdate(R.id.txt_gujian, "固件版本:" + firm);
            // cameraControl with 1 is sent after every firmware report, that is, after each
            // connection that reports one.
            BiBiCommand.cameraControl(ScanActivity.this,1);
            Log.d("blueDelegate ", "notifyFirmwareWithNewVersion 固件版本号  " + firm + "  " + firmversion);
        }

        @Override
        public void unsynchronizedDataWithPercentage(float percentage) {
            Log.d("blueDelegate ", "unsynchronizedDataWithPercentage 已使用 百分之  " + percentage + "  ");
            showToast("已使用  " + percentage + "%");
        }

        @Override
        public void notifySyncComplete() {
            Log.d("blueDelegatecc ", "同步完成 ");
        }

        @Override
        public void notifyDataSynchronizationMode(int mode) {
            Log.d("blueDelegatecc ", "mode " + mode);
            // Mode 0 checks the real-time button and any other value checks the batch button. When
            // this changes the selection, rg_mode's listener fires too, sending that mode back
            // through switchSynchronizationMode and showing its toast.
            if (mode == 0) {
                rbtn_realtime.setChecked(true);
                rbtn_batchtime.setChecked(false);
            } else {
                rbtn_realtime.setChecked(false);
                rbtn_batchtime.setChecked(true);
            }
        }

        @Override
        public void notifyContinueToUseSuccess() {
            Log.d("disconnect ", "notifyContinueToUseSuccess ");
            updatehandler.postDelayed(updaterunnable, 10);
            // The connected title and blue action colours are applied only here, not in
            // didConnect.
            deviceconnect();
        }

        @Override
        public void notifyContinueToUseFail() {
            Log.d("disconnect ", "notifyContinueToUseFail ");
            // If the pen refuses continued use, the connection is dropped.
            BiBiCommand.disconnect(ScanActivity.this);
        }

        @Override
        public void notifyBoundMobile(String phone) {
            Log.d("disconnect ", "notifyBoundMobile 连接失败  笔已经被尾号是 " + phone + "手机号绑定了。");
            // The phone-number tail reported by the pen is shown and the connection is dropped.
            showToast("连接失败，笔已经被尾号是" + phone + "的手机绑定了。");
            BiBiCommand.disconnect(ScanActivity.this);
        }

        @Override
        public void accelerometerDataSendFromPenOnXYZ(float x, float y, float z, int angle) {
            Log.d("accelerometer", "accelerometer加速度 x=" + x + " y=" + y + " z=" + z + " 角度=" + angle);
        }

        @Override
        public void notifyWrittingBatchPointData(List<PointData> list) {
            Log.d("blueDelegate", "notifyWrittingBatchPointData ");
            for (int i = 0; i < list.size(); i++) {
                Log.d("blueDelegate", "notifyWrittingBatchPointData  time_stamp " + list.get(i).getTime_stamp() + "  " + list.get(i).getPage_id() + " paper_type " + list.get(i).getPaper_type() + " linewidth " + list.get(i).getlinewidth() + " stroke_start " + list.get(i).isStroke_start() + " x " + list.get(i).get_x() + " y " + list.get(i).get_y() + " Page_no " + list.get(i).getPage_id() + " islast " + list.get(i).isStroke_end());
                recies_data.add(list.get(i));
            }
            Intent it = new Intent(ScanActivity.this, DrawActivity.class);
            it.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(it);
            Intent intent = new Intent("ACTION_RECIEVE_DBUFF");
            sendBroadcast(intent);
        }

        @Override
        public void notifyOfflineBatchPointData(List<PointData> list, int restpack) {
            Log.d("blueDelegate", "剩余包数 " + restpack);
            for (int i = 0; i < list.size(); i++) {
                Log.d("blueDelegate", "notifyOfflineBatchPointData  time_stamp " + list.get(i).getTime_stamp() + "  " + list.get(i).getPage_id() + " paper_type " + list.get(i).getPaper_type() + " linewidth " + list.get(i).getlinewidth() + " stroke_start " + list.get(i).isStroke_start() + " x " + list.get(i).get_x() + " y " + list.get(i).get_y() + " Page_no " + list.get(i).getPage_id() + " islast " + list.get(i).isStroke_end());
                recies_data.add(list.get(i));
            }
            Intent it = new Intent(ScanActivity.this, DrawActivity.class);
            it.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(it);
            Intent intent = new Intent("ACTION_RECIEVE_DBUFF");
            sendBroadcast(intent);
        }

        @Override
        public void notifyCameraState() {
            Log.d("blueDelegate ", "notifyCameraState  摄像头被遮挡 ");
            showToast("摄像头被遮挡");
        }

        @Override
        public void notifyChargeState(int state) {
            Log.d("disconnect ", "notifyChargeState " + state);
            // State 1 is charging and 2 is full; every other value is reported as not charging.
            if (state == 1) {
                showToast("充电中");
            } else if (state == 2) {
                showToast("电量已经充满");
            } else {
                showToast("未充电");
            }
        }

        @Override
        public void notifyModel(String model) {
            Log.d("disconnect ", "notifyModel  型号 " + model);
        }
    };
    int firmversion;
    /**
     * Only messages tagged with txt_gujian's id change a view; any other viewid is dropped.
     */
    Handler viewupdatehandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle data1 = msg.getData();
            if (data1 != null) {
                int id = data1.getInt("viewid");
                if (id == R.id.txt_gujian) {
                    String text = data1.getString("msg", "");
                    txt_gujian.setText(text);
                }
            }
        }
    };
    String titletext = "";
    Handler updateUIhandler = new Handler();
    /**
     * Reads titletext when it runs, not when posted. So setUpdateUIhandler("A") then ("B") before
     * the first run shows "B" twice.
     */
    Runnable updateUIrunnable = new Runnable() {
        public void run() {
            title_text.setText(titletext);
            Log.d("OtaUpdateManager1", titletext);
        }
    };
    Handler deviceconnecthandler = new Handler();
    /**
     * Applies the connected look: the title shows select_name and select_mac, and three actions
     * turn blue.
     */
    Runnable deviceconnectrunnable = new Runnable() {
        public void run() {
            title_text.setText("已连接智能笔:name:"+select_name+"mac"+select_mac);
            title_flash.setTextColor(getResources().getColor(R.color.blue));
            title_draw.setTextColor(getResources().getColor(R.color.blue));
            title_discon.setTextColor(getResources().getColor(R.color.blue));
        }
    };
    Handler devicedisconnecthandler = new Handler();
    /**
     * Reverses deviceconnectrunnable: the title shows not connected and the same three actions
     * turn grey.
     */
    Runnable devicedisconnectrunnable = new Runnable() {
        public void run() {
            title_text.setText("未连接智能笔");
            title_flash.setTextColor(getResources().getColor(R.color.text_grey));
            title_draw.setTextColor(getResources().getColor(R.color.text_grey));
            title_discon.setTextColor(getResources().getColor(R.color.text_grey));
        }
    };

    Handler updatehandler = new Handler();
    /**
     * Shared by the connection callbacks; posting the same runnable several times just redraws the
     * list several times.
     */
    Runnable updaterunnable = new Runnable() {
        public void run() {
            ladapter.notifyDataSetChanged();
        }
    };

    /**
     * titletext is overwritten before posting, so only the latest title survives until the
     * runnable runs.
     */
    public void setUpdateUIhandler(String title) {
        Log.d("OtaUpdateManager1", "setUpdateUIhandler ");
        titletext = title;
        updateUIhandler.post(updateUIrunnable);
    }
    public void deviceconnect(){
        deviceconnecthandler.post(deviceconnectrunnable);
    }
    public void devicedisconnect(){
        devicedisconnecthandler.post(devicedisconnectrunnable);
    }
    /**
     * Packs the view id and text into a Bundle for viewupdatehandler, which recognises only
     * txt_gujian.
     */
    public void viewupdate(int id, String text) {
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putInt("viewid", id);
        data.putString("msg", text);
        msg.setData(data);
        viewupdatehandler.sendMessage(msg);
    }

    /**
     * Shows the text from showToast; messages with any what other than 0 are ignored.
     */
    Handler toasthandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Bundle data = msg.getData();
                if (data != null) {
                    String show = data.getString("msg", "");
                    Toast.makeText(ScanActivity.this, show, Toast.LENGTH_LONG).show();
                }
            }
        }
    };

    DialogCommon.Builder builder = new DialogCommon.Builder(this);

    /**
     * The toast is created when toasthandler handles the message, so callbacks can call this from
     * any thread. Message.obtain reuses a pooled message.
     */
    public void showToast(String text) {
        Message msg = Message.obtain();
        msg.what = 0;
        Bundle data = new Bundle();
        data.putString("msg", text);
        msg.setData(data);
        toasthandler.sendMessage(msg);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Returns true only when the pen was added. Duplicates are judged by Pen.equals through
     * List.contains, and pens with a null name are never listed.
     */
    public boolean addDevice(Pen pen) {
        Log.d("scan", " scan### " + pen.getName() + "  " + data.size());
        if (!data.contains(pen) && pen.getName() != null) {
            data.add(pen);
            Log.d("scan", " scan###  add  ");
            return true;
        }
        return false;
    }
}
