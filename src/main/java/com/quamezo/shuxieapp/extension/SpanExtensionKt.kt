/*
 * Kotlin extensions that wrap drawables, bitmaps and text in a SpannableString carrying one span
 * over the whole string, ready to set as TextView text. The JvmName makes Java callers see these
 * as static methods of SpanExtensionKt.
 */
@file:JvmName("SpanExtensionKt")

package com.quamezo.shuxieapp.extension

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

/**
 * The default bounds use the drawable's intrinsic size; callers can pass their own sizing, which
 * runs before the drawable is placed in the span.
 */
@JvmOverloads
fun Drawable.toSpan(
    setBounds: (it: Drawable) -> Unit = { it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight) }
): SpannableString {
    setBounds.invoke(this)
    // The single space is a placeholder character that the image span covers (range 0 to 1).
    val result = SpannableString(" ")
    result.setSpan(
        VerticalCenterSpan(this),
        0,
        1,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return result
}

@JvmOverloads
fun CharSequence.toClickableSpan(
    click: (widget: View) -> Unit = {},
    setPaint: TextPaint.() -> Unit = {},
): SpannableString {
    val result = SpannableString(this)
    result.setSpan(
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                click(widget)
            }

            // Calling super first applies the default link colour and underline, so setPaint can
            // then override either.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                setPaint(ds)
            }
        },
        0,
        result.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return result

}

fun CharSequence.toColoredTextSpan(color: Int): SpannableString {
    val result = SpannableString(this)
    result.setSpan(
        ForegroundColorSpan(color),
        0,
        result.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return result
}

fun Bitmap.toSpan(setBounds: Drawable.() -> Unit = {}) : SpannableString{
    // This passes its own setBounds, whose default is an empty block, so the intrinsic-size
    // default of the Drawable version is not applied here.
    return BitmapDrawable(this).toSpan(setBounds)
}
