/*
 * Shows pen strokes on two views, a DrawView and a NormalView, with one visible at a time, and is
 * fed by broadcasts. On ACTION_RECIEVE_DBUFF, drawData drains the shared ScanActivity.recies_data
 * queue: it draws each point on both views, files it by paper type and page id in point_list, and
 * appends it to ScanActivity.store_data. ACTION_RECIEVE_STOREDBUFF queues a run saved by
 * DataStoreActivity for the same path, and ACTION_RECIEVE_POW updates the battery label. Back
 * moves the task to the background instead of finishing, so the receiver registered in onCreate
 * stays active until onDestroy.
 */
package com.alrato.bpendemojava.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalrilor.bpen.model.PointData;
import com.alrato.bpendemojava.R;
import com.alrato.bpendemojava.common.Constant;
import com.alrato.bpendemojava.common.DialogCommon;
import com.alrato.bpendemojava.view.DrawView;
import com.alrato.bpendemojava.view.NormalView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class DrawActivity extends BaseActivity {
    /**
     * True while drawData drains the queue; while it is set, the receiver does not start another
     * drain.
     */
    boolean isReciesdata = false;
    DrawView dv_draw;
    NormalView dv_normaldraw;
    TextView title_color,txt_pow,title_clean,txt_pageno,title_back;
    RadioButton rbtn_realtime,rbtn_batchtime;
    RadioGroup rg_mode;
    RadioGroup rg_linewidth;
    float c_width = 0f;
    float c_height = 0f;
    int cr = Color.BLUE;
    int penwidth = 1;
    /**
     * Passed to the two views in onCreate; this class does not touch them afterwards.
     */
    HashMap<String, Bitmap> bmp_list = new HashMap<>();
    HashMap<String, Bitmap> normalbmp_list = new HashMap<>();
    int[] colors = {Color.BLUE,Color.GREEN,Color.RED,Color.BLACK,Color.YELLOW,Color.GRAY};
    /**
     * Together with page_id, holds the page of the last drawn point as a string. Because both
     * start empty, the first point always counts as a page change.
     */
    String page_type = "";
    String page_id = "";
    /**
     * Keys are the paper type and page id joined by an underscore, such as 2_7, and each maps to
     * the points drawn on that page. drawData fills these lists and changePage replays them.
     */
    HashMap<String,ArrayList<PointData>> point_list = new HashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw);
        dv_draw = findViewById(R.id.dv_draw);
        dv_normaldraw = findViewById(R.id.dv_normaldraw);
        title_color = findViewById(R.id.title_color);
        txt_pow = findViewById(R.id.txt_pow);
        txt_pageno = findViewById(R.id.txt_pageno);
        title_clean = findViewById(R.id.title_clean);
        title_back = findViewById(R.id.title_back);
        rg_mode = findViewById(R.id.rg_mode);
        rg_linewidth = findViewById(R.id.rg_linewidth);
        rbtn_realtime = findViewById(R.id.rbtn_realtime);
        rbtn_batchtime = findViewById(R.id.rbtn_batchtime);
        dv_draw.initDraw(bmp_list);
        dv_normaldraw.initDraw(normalbmp_list);
        c_width = getWindowManager().getDefaultDisplay().getWidth();
        c_height = getWindowManager().getDefaultDisplay().getHeight();
        registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
        title_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num=colors.length;//数组长度，即可生成的颜色的个数
                Random random=new Random();
                // Picks one of the six colors at random, so a tap can leave the color unchanged;
                // the new color applies only to points drawn afterwards.
                int r = random.nextInt(num);
                cr = colors[r];
            }
        });
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the activity alive in the background, unlike BaseActivity.clickback, which
                // finishes it.
                moveTaskToBack(true);
            }
        });
        rg_mode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rbtn_sdkdraw shows the DrawView and any other checked id shows the NormalView.
                // Both views go on receiving points either way.
                if (checkedId == R.id.rbtn_sdkdraw){
                    dv_normaldraw.setVisibility(View.GONE);
                    dv_draw.setVisibility(View.VISIBLE);
                }else {
                    dv_normaldraw.setVisibility(View.VISIBLE);
                    dv_draw.setVisibility(View.GONE);
                }
            }
        });
        rg_linewidth.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the five line buttons falls back to a width of 1.
                if (checkedId == R.id.rbtn_line_1){
                    penwidth = 1;
                }else if (checkedId == R.id.rbtn_line_2){
                    penwidth = 2;
                }else if (checkedId == R.id.rbtn_line_3){
                    penwidth = 3;
                }else if (checkedId == R.id.rbtn_line_4){
                    penwidth = 4;
                }else if (checkedId == R.id.rbtn_line_5){
                    penwidth = 5;
                }else {
                    penwidth = 1;
                }
            }
        });
        title_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DialogCommon.Builder builder = new DialogCommon.Builder(DrawActivity.this);
                builder.setTitle("确定清除数据？");
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dv_normaldraw.cleanCanvas();
                        dv_draw.cleanCanvas();
                        // Checking the other mode button fires the rg_mode listener, so clearing
                        // also swaps which view is shown.
                        if (rg_mode.getCheckedRadioButtonId() == R.id.rbtn_normaldraw){
                            rg_mode.check(R.id.rbtn_sdkdraw);
                        }else {
                            rg_mode.check(R.id.rbtn_normaldraw);
                        }
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();

            }
        });
        // Starts in the DrawView mode with the NormalView hidden.
        dv_normaldraw.setVisibility(View.GONE);
        dv_draw.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Constant.isdrawshow stays true from onStart until onDestroy resets it; moving to the
        // background does not reset it.
        Constant.isdrawshow = true;
    }

    /**
     * Returns a value from min up to max minus one, so max 10 and min 3 give 3 to 9. nextInt
     * throws IllegalArgumentException unless max is greater than min.
     */
    public static int getRandomint(int max,int min){
        Random random = new Random();
        return random.nextInt(max-min)+min;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like the title back button: the task moves behind other apps and this
        // activity is not finished.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    // 广播接收器执行相应的事件
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            switch (action) {
                case "ACTION_RECIEVE_DBUFF":
                    Log.d("onDraw ", "drawData isReciesdata " + isReciesdata);
                    // A broadcast that arrives while a drain is running starts nothing here; the
                    // points it announces stay in the shared queue, which the running loop keeps
                    // consuming until it is empty.
                    if (!isReciesdata) {
                        drawData();
                    }
                break;
                case "ACTION_RECIEVE_POW":
                    Bundle bundle = intent.getExtras();
                    // Without extras, the battery label is left as it is.
                    if (bundle != null){
                        int pow = bundle.getInt("pow");
                        txt_pow.setText("电量:"+pow);
                    }

                break;
                case "ACTION_RECIEVE_STOREDBUFF":
                    Log.d("onDraw ", "drawData ACTION_RECIEVE_STOREDBUFF " + isReciesdata);
                    if (!isReciesdata) {
                        // The pageno extra is a DataStoreActivity key such as 1_6_1. If this
                        // activity's point_list already has that key, its list is emptied;
                        // otherwise an empty list is stored under it. Either way, the saved run
                        // from DataStoreActivity.point_list is appended to the shared queue.
                        Bundle bundle_pageno = intent.getExtras();
                        if (bundle_pageno != null){
                            String pageno = bundle_pageno.getString("pageno");
                            if (point_list.containsKey(pageno)) {
                                point_list.get(pageno).clear();
                                ScanActivity.recies_data.addAll(DataStoreActivity.point_list.get(pageno));
                            } else {
                                point_list.put(pageno,new ArrayList<PointData>());
                                ScanActivity.recies_data.addAll(DataStoreActivity.point_list.get(pageno));
                            }
                            // Draws only when the queue holds points. The mode toggle that follows
                            // fires the rg_mode listener, which swaps the visible view.
                            if (ScanActivity.recies_data.size() >0){
                                drawData();
                            }
                            if (rg_mode.getCheckedRadioButtonId() == R.id.rbtn_normaldraw){
                                rg_mode.check(R.id.rbtn_sdkdraw);
                            }else {
                                rg_mode.check(R.id.rbtn_normaldraw);
                            }
                        }
                    }
                break;
            }
        }
    };
    /**
     * Covers the three app-defined actions that mGattUpdateReceiver handles; no other action
     * reaches it.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_RECIEVE_DBUFF");
        intentFilter.addAction("ACTION_RECIEVE_POW");
        intentFilter.addAction("ACTION_RECIEVE_STOREDBUFF");
        return intentFilter;
    }

    int strokeindex = 0;
    public void drawData(){
        Log.e("onDraw ", "onDrawdrawData start "+ScanActivity.recies_data.size());
        isReciesdata = true;
        // Consumes the queue from the front until it is empty, so points appended before it
        // empties are drawn in the same call.
        while (ScanActivity.recies_data.size() > 0){
            PointData sdata = ScanActivity.recies_data.get(0);
            if (sdata != null){
                Log.d("onDrawdrawData ",""+sdata.get_x()+","+sdata.get_y()+","+sdata.getlinewidth()+","+sdata.isStroke_start()+","+sdata.isStroke_end());
            }
            // A null point or a stroke-end marker is removed without being drawn or recorded.
            if (sdata != null && !sdata.isStroke_end()){
                dv_draw.drawBmpPoint(sdata,cr,penwidth,sdata.getlinewidth());
                dv_normaldraw.drawNormalBmpPoint(sdata,cr,penwidth,sdata.getlinewidth());
                // When the page differs from the last point's, a page not seen before gets a new
                // empty list, while a page seen before is replayed onto the NormalView background
                // by changePage before this point is added. For example, points on pages 1_3, then
                // 1_4, then 1_3 again replay the saved points of 1_3.
                if (!page_type.equals(sdata.getPaper_type()+"") || !page_id.equals(sdata.getPage_id()+"")){
                    page_type = sdata.getPaper_type()+"";
                    page_id = sdata.getPage_id()+"";

                    if (!point_list.containsKey(page_type+"_"+page_id)){
                        point_list.put(page_type+"_"+page_id,new ArrayList<PointData>());
                    }else {
                        changePage();
                    }
                }
                // The point is filed under its page and appended to ScanActivity.store_data, which
                // DataStoreActivity later groups into rows.
                point_list.get(page_type+"_"+page_id).add(sdata);
                ScanActivity.store_data.add(sdata);
                txt_pageno.setText("页码:"+sdata.getPage_id());
                ScanActivity.recies_data.remove(0);
            }else {
                Log.d("onDraw ", "drawData 笔画结束 ");
                ScanActivity.recies_data.remove(0);
            }
        }
        isReciesdata = false;
    }
    /**
     * On the UI thread, draws every recorded point of the current page onto dv_normaldraw's
     * background, passing each point's index, and then refreshes the canvas. Called from drawData,
     * it runs at once, before further points are added.
     */
    public void changePage(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("onDraw ","changePage22 "+page_type+"_"+page_id);
                if (point_list.containsKey(page_type+"_"+page_id)){
                    // 批量渲染
                    for (int i = 0; i < point_list.get(page_type+"_"+page_id).size(); i++) {
                        Log.d("onDraw ","changePage33 "+i+"  "+point_list.get(page_type+"_"+page_id).get(i).getTime_stamp());
                        dv_normaldraw.drawBgNormalBmp(point_list.get(page_type+"_"+page_id).get(i),cr,penwidth,point_list.get(page_type+"_"+page_id).get(i).getlinewidth(),i);
                    }
                    // Refreshes once, after the whole page has been drawn, rather than after each
                    // point.
                    dv_normaldraw.refreshcanvas();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate. It runs only when the activity is destroyed,
        // not on back, which only moves the task.
        unregisterReceiver(mGattUpdateReceiver);
        Constant.isdrawshow = false;
    }
}
