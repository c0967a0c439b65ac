// Stand-in for PictureSelector's camerax module (io.github.lucksiege:camerax), which the registry does
// not serve: only the dp-to-pixel conversion that the app calls.
package com.luck.lib.camerax.utils;

import android.content.Context;

public class DensityUtil {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
