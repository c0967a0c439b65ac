/*
 * Text view that shows an agreement line with a leading check-box drawable. Tapping the bracketed
 * title opens a web page, and tapping anywhere else on the view flips its selected state.
 */
package com.quamezo.shuxieapp.view

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.luck.lib.camerax.utils.DensityUtil
import com.quamezo.shuxieapp.R
import com.quamezo.shuxieapp.extension.getDp
import com.quamezo.shuxieapp.extension.goWeb

class UserLicenceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    init {
        val drawable = resources.getDrawable(R.drawable.ic_check_box)
        // Bounds must be set here because setCompoundDrawablesRelative draws with the drawable's
        // existing bounds.
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        setCompoundDrawablesRelative(drawable, null, null, null)
        val padding = getDp(8)
        setPadding(padding, padding, padding, padding)
        compoundDrawablePadding = DensityUtil.dip2px(context, 4f)
        textSize = 12f
        setTextColor(Color.parseColor("#999999"))

        val builder = SpannableStringBuilder("同意平台")
        val text = SpannableString("《用户使用协议》")
        // The span covers only the bracketed title, so only that part is clickable.
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                goWeb("/pages/public/richtext?id=2")
            }

            override fun updateDrawState(ds: TextPaint) {
                // Because super is not called, the default underline and link colour are skipped,
                // and the title is drawn in plain dark grey.
                ds.color = Color.parseColor("#42494F")
            }
        }, 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        builder.append(text)
        setText(builder)
        // Without LinkMovementMethod, the ClickableSpan never receives taps.
        movementMethod = LinkMovementMethod.getInstance()

        gravity = Gravity.CENTER

        // Each tap flips isSelected, and nothing in this class resets it.
        setOnClickListener {
            this.isSelected = !this.isSelected
        }
    }
}
