/*
 * RecyclerView holder built straight from a view binding's root.
 */
package com.quamezo.shuxieapp.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class ViewBindingViewHolder<T : ViewBinding>(viewBinding: T) :
    RecyclerView.ViewHolder(viewBinding.root)
