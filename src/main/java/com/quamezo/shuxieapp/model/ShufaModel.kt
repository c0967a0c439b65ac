/*
 * Holds optional image data: a first image, an image list and an id.
 */
package com.quamezo.shuxieapp.model

data class ShufaModel(
    var first_iamge: String? = null,
    var images: List<String>? = null,
    var id:String? = null,
)
