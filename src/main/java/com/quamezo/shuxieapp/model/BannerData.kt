/*
 * Gson model for one banner entry; images_first is filled from either the images_first or the
 * first_image JSON key.
 */
package com.quamezo.shuxieapp.model

import com.google.gson.annotations.SerializedName

data class BannerData(
    val banner_is: String?,
    val content: String?,
    val create_at: String?,
    val id: Int,
    val images: String?,
    val images_array: List<String>,
    @SerializedName(value = "images_first", alternate = ["first_image"])
    val images_first: String?,
    val status: String?,
    val title: String?,
    val type_id: Int
)
