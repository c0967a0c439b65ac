/*
 * Builds a lazy ViewModel delegate scoped to the app-wide context. The factory is picked when the
 * delegate is made; the provider lookup runs on first access, without thread locking.
 */
@file:JvmName("MvvmUtilsKt")

package com.quamezo.shuxieapp.base

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

inline fun <reified T : ViewModel> lazyGlobalViewModel(
    key: String? = null,
    factory: ViewModelProvider.Factory? = null,
): Lazy<T> {
    val mFactory: ViewModelProvider.Factory? =
        if (AndroidViewModel::class.java.isAssignableFrom(T::class.java)) {
            ViewModelProvider.AndroidViewModelFactory(AppContext.globalContext())
        } else {
            factory
        }
    return lazy(LazyThreadSafetyMode.NONE) {
        val vmp = mFactory?.let {
            ViewModelProvider(
                AppContext.globalContext(),
                mFactory
            )
        } ?: ViewModelProvider(AppContext.globalContext())
        // Each distinct key yields its own instance.
        key?.let { vmp.get(key, T::class.java) } ?: vmp.get(T::class.java)
    }
}
