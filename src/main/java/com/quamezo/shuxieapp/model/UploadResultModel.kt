/*
 * Holds the two nullable URL strings returned by an upload.
 */
package com.quamezo.shuxieapp.model

data class UploadResultModel(
    var fullurl: String? = null,
    var url: String? = null,
)
