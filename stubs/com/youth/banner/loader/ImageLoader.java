// Stand-in for Youth Banner 1.4's ImageLoader (com.youth.banner:banner:1.4.10, not served by
// Maven Central): the app's hook that loads one banner image into the page's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
