/*
 * Gathers window helpers: status, action and navigation bar heights, plus setters for the decor
 * view's system UI flags. Navigation bar height is resolved in stages: gesture mode, read from a
 * brand-specific global setting, gives 0; otherwise the height counts only while the
 * navigationBarBackground view is visible. The show and hide setters replace the whole flag set,
 * while setLightStatusBar toggles one bit.
 */
package com.quamezo.shuxieapp.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager

import com.quamezo.shuxieapp.base.AppContext

object StatusBarHelper {

    /**
     * 获取状态栏高度。不依赖于View树的构建完成。
     *
     * @param context
     * @return 像素值
     */
    @JvmStatic
    fun getStatusbarHeight(context: Context?): Int {
        // Stays 0 when the platform does not define the dimen; a null context falls back to the
        // application context.
        var result = 0
        val tempContext = context ?: AppContext.globalContext()
        val resourceId = tempContext.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = tempContext.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    @JvmStatic
    fun getStatusbarHeightInDp(): Int {
        val context: Context = AppContext.globalContext()
        var result = 0
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        //px-->dp
        val density: Float = context.resources.displayMetrics.density
        // Divides by density and truncates, so 63 px at density 2.625 gives 24 dp, and 75 px at
        // 2.0 gives 37.
        return (result / density).toInt()
    }


    /**
     * 主题中声明的actionBar的高度。
     *
     * @param context
     * @return
     */
    @JvmStatic
    fun getActionBarHeight(context: Context): Int {
        // Resolves actionBarSize against the context's theme; the result is 0 if the theme does
        // not set it, and the array is recycled after reading.
        val tv = intArrayOf(androidx.appcompat.R.attr.actionBarSize)
        val ta = context.obtainStyledAttributes(tv)
        val actionBarHeight = ta.getDimensionPixelSize(0, 0)
        ta.recycle()
        return actionBarHeight
    }


    fun getStatusbarHeightByApiLevel(context: Context?): Int {
        return getStatusbarHeight(context)
    }

    @JvmStatic
    fun showStatusBar(activity: Activity?, isBlack: Boolean) {
        if (activity == null) {
            return
        }
        val window: Window = activity.window
        if (isBlack) {
            // Lays content out behind the status bar while keeping the bar shown; with isBlack,
            // the light-status-bar flag requests dark icons. Any other flags already on the decor
            // view are replaced.
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        } else {
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        } // 设置status bar透明并全屏

    }
    
    @JvmStatic
    fun hideStatusBar(activity: Activity?) {
        if (activity == null) {
            return
        }
        val window: Window = activity.window
        // Unlike showStatusBar, adds the fullscreen flag so the bar itself is hidden.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_FULLSCREEN // hide statusBar
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }
    
    fun getNavigationBarHeightIfRoom(context: Context): Int {
        return if (navigationGestureEnabled(context)) {
            0
        } else getCurrentNavigationBarHeight(context as Activity)
    }

    fun navigationGestureEnabled(context: Context): Boolean {
        // A missing setting reads as 0, meaning buttons are assumed; any nonzero value counts as
        // gesture navigation.
        val gestureSetting = Settings.Global.getInt(context.contentResolver, getGestureSettingKey(), 0)
        return gestureSetting != 0
    }

    /**
     * Chooses the key by case-insensitive brand: Xiaomi, Vivo and Oppo get their own keys, and
     * every other or empty brand uses the Huawei key.
     */
    fun getGestureSettingKey(): String {
        var brand = Build.BRAND
        if (TextUtils.isEmpty(brand)) return "navigationbar_is_min"
        if (brand.equals("HUAWEI", ignoreCase = true)) {
            return "navigationbar_is_min"
        } else if (brand.equals("XIAOMI", ignoreCase = true)) {
            return "force_fsg_nav_bar"
        } else if (brand.equals("VIVO", ignoreCase = true)) {
            return "navigation_gesture_on"
        } else if (brand.equals("OPPO", ignoreCase = true)) {
            return "navigation_gesture_on"
        } else {
            return "navigationbar_is_min"
        }
    }

    fun getCurrentNavigationBarHeight(activity: Activity): Int {
        return if (isNavigationBarShown(activity)) {
            getNavigationBarHeight(activity)
        } else {
            0
        }
    }

    @JvmStatic
    fun isNavigationBarShown(activity: Activity): Boolean {
        //虚拟键的view,为空或者不可见时是隐藏状态
        val view: View = activity.findViewById<View>(android.R.id.navigationBarBackground)?:return false
        val visible = view.visibility
        return visible != View.GONE && visible != View.INVISIBLE
    }

    //获取虚拟按键的高度
    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int {
        var result = 0
        val metrics = DisplayMetrics()
        val windowManager: WindowManager =  context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val mDisplay = windowManager.defaultDisplay
        // Calls getRealMetrics by reflection and subtracts the usable height from the full height,
        // so 2400 real and 2232 usable pixels give 168.
        try {
            @SuppressLint("PrivateApi") val c: Class<*> = Class.forName("android.view.Display")
            val method = c.getMethod("getRealMetrics", DisplayMetrics::class.java)
            method.invoke(mDisplay, metrics)
            result -= mDisplay.getHeight()
            result += metrics.heightPixels
        } catch (e: Exception) {
            // On any reflection failure, falls back to the system navigation_bar_height dimen, or
            // 0 if it is undefined.
            e.printStackTrace()
            //老式机器上这么计算
            val resourceId: Int =
                context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
            if (resourceId > 0) {
                result = context.resources.getDimensionPixelSize(resourceId)
            }
        }
        return result
    }

    /**
     * 设置状态栏字体颜色
     *
     * @param lightStatusBar 深色状态栏(false:Activity原样，true:黑色font图标)
     * @param statusBarColor 状态栏颜色(未使用)
     */
    @JvmStatic
    @JvmOverloads
    fun setLightStatusBar(
        context: Activity,
        light: Boolean,
        statusBarColor: Int = 0
    ) {
        val window: Window = context.getWindow()
        if (light) {
            // Sets or clears only the light-status-bar bit and keeps the others.
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
