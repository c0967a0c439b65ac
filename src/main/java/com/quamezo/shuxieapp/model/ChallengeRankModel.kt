/*
 * Holds one ranking entry with user, score and rank, and gives every field except extra a non-null
 * default.
 */
package com.quamezo.shuxieapp.model

data class ChallengeRankModel(
    var avatar: String = "",
    var create_at: Int = 0,
    var extra: Any? = null,
    var id: Int = 0,
    var item_id: Int = 0,
    var nickname: String = "",
    var rank: Int = 0,
    var score: Int = 0,
    var type: String = "",
    var user_id: Int = 0
)
