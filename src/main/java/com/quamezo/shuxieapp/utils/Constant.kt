/*
 * Groups app-wide constants: base hosts, the server success code and a preference key prefix.
 */
package com.quamezo.shuxieapp.utils

object Constant {

    const val API_HOST = "https://app.example/index.php?s="

    const val WEB_HOST = "https://app.example/#"

    const val SUCCESS_CODE = 1

    const val USER_VOICE_SWITCH = "user_voice_switch_"

}
