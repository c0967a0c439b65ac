package com.quamezo.shuxieapp.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

object MvvmUtils {

    /**
     * Inflates the binding type of the owner's @CViewBinding property, assigns it and returns it.
     * Without a @Target the annotation sits on the synthetic get<Name>$annotations method, not on
     * the field, so the property is found through that method.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewBinding> findViewBinding(owner: Any, parent: ViewGroup?, inflater: LayoutInflater): T? {
        var c: Class<*>? = owner.javaClass
        while (c != null) {
            for (m in c.declaredMethods) {
                if (!m.name.endsWith("\$annotations") || !m.isAnnotationPresent(CViewBinding::class.java)) continue
                val name = m.name.removePrefix("get").removeSuffix("\$annotations").replaceFirstChar { it.lowercase() }
                val field = c.getDeclaredField(name).apply { isAccessible = true }
                val binding = field.type
                    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .invoke(null, inflater, parent, false)
                field.set(owner, binding)
                return binding as T
            }
            c = c.superclass
        }
        return null
    }

    inline fun <reified T : ViewModel> lazyGlobalViewModel(
        key: String? = null,
        factory: ViewModelProvider.Factory? = null,
    ): Lazy<T> = com.quamezo.shuxieapp.base.lazyGlobalViewModel(key, factory)
}
