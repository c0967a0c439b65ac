/*
 * Mutable data holder whose fields are all nullable and default to null, so any value left unset
 * stays null.
 */
package com.quamezo.shuxieapp.model

data class HomeIcon(
    var create_at: String? = null,
    var id: Int? = null,
    var images: String? = null,
    var images_array: List<String>? = null,
    var images_first: String? = null,
    var memo: String? = null,
    var size: String? = null,
    var title: String? = null, var type: String? = null)
