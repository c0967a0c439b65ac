/*
 * Holds one challenge's details in mutable fields, each with a default value so that an instance
 * can be built with no arguments.
 */
package com.quamezo.shuxieapp.model

/**
 * admin_id and image default to a new Any() rather than null, so two default instances are not
 * equal, because each Any() is equal only to itself.
 */
data class ChallengeDetailModel(
    var admin_id: Any? = Any(),
    var content: String = "",
    var create_at: String = "",
    var end_at: String = "",
    var id: Int = 0,
    var image: Any? = Any(),
    var images: String = "",
    var images_array: List<String> = emptyList(),
    var images_fist: String = "",
    var start_at: String = "",
    var title: String = "",
    var top3: List<WorkScoreModel> = emptyList(),
    var type: String = "",
    var zi_ids: String = "",
    var zis: List<SectionContentModel> = emptyList(),
    var zis_content: List<String> = emptyList()
)
