/*
 * Non-cancelable loading indicator that plays the R.mipmap.load image through Glide in a full-size
 * layout, on a transparent window with no dimming.
 */
package com.quamezo.shuxieapp.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialog
import com.bumptech.glide.Glide
import com.quamezo.shuxieapp.R
import com.quamezo.shuxieapp.databinding.LoadingDialogBinding

class LoadingDialog(context: Context) : AppCompatDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewBinding =
            LoadingDialogBinding.inflate(LayoutInflater.from(context), window?.decorView as ViewGroup?, false)

        // Replaces the params from inflation so the root fills the dialog window.
        viewBinding.root.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        setContentView(viewBinding.root)
        // 显示动画
        Glide.with(context).load(R.mipmap.load).into(viewBinding.loading)
        // Neither the back key nor an outside touch closes it, so only a dismiss() call from code
        // does.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun show() {
        // Both window settings are reapplied on each show(), and a dim amount of 0 keeps the
        // screen behind from darkening.
        super.show()
        window?.setBackgroundDrawableResource(com.luck.picture.lib.R.color.ps_color_transparent);
        window?.setDimAmount(0f);
    }

}
