/*
 * Base for the app's activities. It stores the activity as mContext during onCreate and, when a
 * subclass calls initView, wires an optional title_back view to clickback, which finishes the
 * activity.
 */
package com.alrato.bpendemojava.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alrato.bpendemojava.R;

public class BaseActivity extends Activity {
    ImageView back;

    public Context mContext ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this ;
    }

    @Override
    protected void onStart() {
        super.onStart();

    }
    public void initView(){
        back = findViewById(R.id.title_back);
        if (back!=null){
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickback();
                }
            });
        }
    }
    /**
     * Subclasses can override this to change what the back view does.
     */
    public void clickback(){
        finish();
    }
}
