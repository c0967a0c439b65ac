package com.quamezo.shuxieapp.extension

import android.content.Context
import android.os.Bundle
import android.view.View

fun Int.getDp(): Int = dp

@JvmName("getDpOf")
fun getDp(value: Int): Int = value.dp

fun start(context: Context, clazz: Class<*>, bundle: Bundle? = null) = context.start(clazz, bundle)

fun goWeb(view: View, path: String) = view.goWeb(path)
