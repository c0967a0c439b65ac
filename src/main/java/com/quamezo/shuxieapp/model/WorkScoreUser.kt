/*
 * Holds a user's id, avatar and nickname, each defaulting to null.
 */
package com.quamezo.shuxieapp.model

data class WorkScoreUser(
    var id: String? = null,
    var avatar: String? = null,
            var nickname: String? = null
)
