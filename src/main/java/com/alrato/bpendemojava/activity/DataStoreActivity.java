/*
 * Groups the points recorded in ScanActivity.store_data into runs of consecutive points on the
 * same page and lists one row per run. Tapping a row brings DrawActivity forward and later
 * broadcasts the run's key so DrawActivity replays those points. The static point_list maps each
 * key to its points and is read by DrawActivity, so the keys built here must match the pageno
 * extras sent below.
 */
package com.alrato.bpendemojava.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrilor.bpen.model.PointData;
import com.alrato.bpendemojava.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataStoreActivity extends BaseActivity{
    TextView title_back;
    ListView lst;
    List<String> pagelist = new ArrayList<>();
    /**
     * Static so DrawActivity can read the grouped points; each initView stores a fresh list under
     * every key it builds, replacing the earlier list for that key.
     */
    public  static HashMap<String,ArrayList<PointData>> point_list = new HashMap<>();
    String pageno_now = "";
    String pageno_now_index = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datastore);
        initView();
    }

    @Override
    public void initView() {
        lst = findViewById(R.id.lst);
        title_back = findViewById(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        for (int i = 0; i < ScanActivity.store_data.size(); i++) {
            PointData sdata = ScanActivity.store_data.get(i);
            String pageno = sdata.getPaper_type() +"_" +sdata.getPage_id();
            // A new key starts whenever the page differs from the previous point's, using the
            // current row count as a suffix. For example, points on pages 1_5, 1_5, 1_6, 1_5 get
            // the keys 1_5_0, 1_5_0, 1_6_1, 1_5_2, so a page that is revisited later gets its own
            // row.
            if (!pageno_now.equals(pageno)) {
                Log.d("DataStoreActivity", "DataStoreActivitypageno " + pageno);
                pageno_now = pageno;
                pageno_now_index = pageno_now + "_" + pagelist.size();
            }
            if (!pagelist.contains(pageno_now_index)) {
                pagelist.add(pageno_now_index);
                point_list.put(pageno_now_index, new ArrayList<PointData>());
                point_list.get(pageno_now_index).add(sdata);
            } else {
                point_list.get(pageno_now_index).add(sdata);
            }
        }
        initlist();
    }
    public void initlist(){
        lst.setAdapter(ladapter);
    }
    BaseAdapter ladapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return pagelist.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_datastore, parent, false);
            String pageno = pagelist.get(position);
            TextView txt_name = itemView.findViewById(R.id.tx_name);
            // The row shows the run key, such as 1_6_1, and the same key is sent when the row is
            // tapped.
            txt_name.setText(pagelist.get(position));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DataStoreActivity.this,DrawActivity.class);
                    // REORDER_TO_FRONT brings an already running DrawActivity forward instead of
                    // creating a second one, so its canvases and registered receiver are kept.
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    // The broadcast waits three seconds, which leaves time for a newly created
                    // DrawActivity to run onCreate and register its receiver; a broadcast sent
                    // before registration does not reach it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent("ACTION_RECIEVE_STOREDBUFF");
                            intent.putExtra("pageno",pageno);
                            sendBroadcast(intent);
                        }
                    },3000);
                }
            });

            return itemView;
        }

    };
}
