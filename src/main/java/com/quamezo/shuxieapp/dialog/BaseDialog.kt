/*
 * Simple dialog showing the DialogBaseBinding layout on a transparent window, with a cancel view
 * that either runs a supplied action or dismisses the dialog.
 */
package com.quamezo.shuxieapp.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.quamezo.shuxieapp.databinding.DialogBaseBinding
import com.quamezo.shuxieapp.extension.click

class BaseDialog(context: Context, private val cancelClick: (()->Unit)? = null) :
    AppCompatDialog(context) {

    val viewBinding = DialogBaseBinding.inflate(layoutInflater, window?.decorView as ViewGroup?, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(viewBinding.root)
        viewBinding.cancel.click {
            // invoke() yields Unit, not null, so dismiss() runs only when no cancelClick was
            // passed; a supplied callback has to dismiss the dialog itself.
            cancelClick?.invoke() ?: dismiss()
        }

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

}
