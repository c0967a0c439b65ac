/*
 * Wraps one private preferences file holding the login token, integer settings and a comma-joined
 * string of saved pen addresses.
 */
package com.quamezo.shuxieapp.utils

import android.content.Context

import com.dalrilor.bpen.model.Pen
import com.quamezo.shuxieapp.base.AppContext

object SPUtils {
    private val sp =
        AppContext.globalContext().getSharedPreferences("app_setting", Context.MODE_PRIVATE)

    fun setToken(token: String?) {
        sp.edit().putString("user_token", token).apply()
    }

    fun getToken(): String? = sp.getString("user_token", null)

    /**
     * Returns -1 unless another default is given.
     */
    fun getInt(key: String, defaultValue: Int = -1) = sp.getInt(key, defaultValue)

    fun setInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    /**
     * Appends to the stored string, so saving the same pen twice lists its address twice.
     */
    fun savePen(pen: Pen) {
        val save = sp.getString("save_pen", "")
        sp.edit().putString(
            "save_pen",
            if (save.isNullOrEmpty()) pen.address else save + "," + pen.address
        ).apply()
    }

    fun isSavedPen(pen: Pen) = sp.getString("save_pen", "")?.contains(pen.address) == true
}
