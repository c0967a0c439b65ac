/*
 * Holds one scored content entry of a work; nullable text fields default to empty strings.
 */
package com.quamezo.shuxieapp.model

data class WorkScoreItemXModel(
    var bad_is: String? = "",//不推荐
    var content: String? = "",
    var content_id: Int = 0,
    var id: Int = 0,
    var image: String? = "",
    var score: Int = 0,
    var score_text: String? = "",
    var track: String? = "",//轨迹描述
    var work_id: Int = 0

)
