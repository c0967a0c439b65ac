/*
 * Extension functions that build a TrackPointDataModel from pen points. Each point is converted
 * with toPointDataCompat, and the list is then stored as Gson JSON in track.
 * pointsToTrackPointDataModel flattens grouped points and passes them to toTrackPointDataModel.
 */
@file:JvmName("TrackPointDataModelKt")

package com.quamezo.shuxieapp.model

import com.dalrilor.bpen.model.PointData
import com.google.gson.Gson
import com.quamezo.shuxieapp.view.CustomPenTraceView

// 将 List<PointData> 转换为 TrackPointDataModel
fun List<PointData>.toTrackPointDataModel(
    type:String,
    item_id:Int,
    content:String,
    cat:String="",
    work_id: String =""
): TrackPointDataModel {
    // An empty list serializes to "[]", so track is never blank here.
    val track = Gson().toJson(this.map { it.toPointDataCompat() })

    // update_id is not passed, so it keeps its null default.
    return TrackPointDataModel(
        type,
        item_id,
        content,
        track,
        cat,
        work_id = work_id
    )
}

// 将 List<CustomPenTraceView.Points> 转换为 TrackPointDataModel
fun List<CustomPenTraceView.Points>.pointsToTrackPointDataModel(
    type:String,
    item_id:Int,
    content:String,
    work_id: String =""
): TrackPointDataModel {
    // 提取所有 PointData 并转换为 TrackPointDataModel
    val pointDataList = mutableListOf<PointData>()
    forEach { pointGroup ->
        pointDataList.addAll(pointGroup.points)
    }
    // Points are joined in group order. cat is left at its default "" because only work_id is
    // passed by name.
    return pointDataList.toTrackPointDataModel(type,item_id,content,work_id = work_id)
}
