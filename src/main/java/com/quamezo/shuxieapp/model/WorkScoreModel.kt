/*
 * Holds a work's score record, with one WorkScoreItemModel and a list of WorkScoreItemXModel
 * entries.
 */
package com.quamezo.shuxieapp.model

/**
 * cat and extra default to bare Any() objects rather than null.
 */
data class WorkScoreModel(
    var cat: Any? = Any(),
    var create_at: Int = 0,
    var extra: Any? = Any(),
    var id: Int = 0,
    var item: WorkScoreItemModel = WorkScoreItemModel(),
    var item_id: Int = 0,
    var items: List<WorkScoreItemXModel>? = emptyList(),
    var score: Int = 0,
    var score_x: String? = "",
    var type: String? = "",
    var user_id: Int = 0,
    var user: WorkScoreUser? = null

)
