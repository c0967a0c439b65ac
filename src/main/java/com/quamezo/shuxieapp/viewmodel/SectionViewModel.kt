/*
 * Fetches a grade's chapter list, publishes it through LiveData, then requests scores for each
 * chapter's content items and writes them into those items before republishing. Requests run on
 * the IO dispatcher inside viewModelScope, so results are applied back on the main thread. Chapter
 * detail is fetched separately and passed to a caller-supplied callback instead of being stored.
 */
package com.quamezo.shuxieapp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.quamezo.shuxieapp.model.Response
import com.quamezo.shuxieapp.model.ScoreItemModel
import com.quamezo.shuxieapp.model.SectionContentModel
import com.quamezo.shuxieapp.model.SectionModel
import com.quamezo.shuxieapp.network.Request
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SectionViewModel : ViewModel() {

    /**
     * Holds the chapter list; loadScore changes items inside it in place.
     */
    private val sectionLiveData = MutableLiveData<List<SectionModel>>()

    fun getSectionLiveData() = sectionLiveData

    /**
     * 加载章节列表
     */
    fun loadSection(gradeId: Int) {
        viewModelScope.launch {
            val type = object : TypeToken<List<SectionModel>>() {}.type
            val sectionResponse = withContext(Dispatchers.IO) {
                Request.post<List<SectionModel>>("vv/sync/chapter", hashMapOf("grade_id" to gradeId), type)
            }
            // 更新数据源
            sectionLiveData.value = sectionResponse.data ?: emptyList()
            // Sends one score request per chapter, each in its own coroutine; loadScore skips
            // chapters with null content.
            sectionResponse.data?.forEach { loadScore(it.content) }
        }
    }

    /**
     * 加载成绩
     */
    fun loadScore(content: List<SectionContentModel>?) {
        content ?: return
        viewModelScope.launch {
            // Items "a" and "b" give "a,b"; a null content becomes an empty entry, so positions
            // stay aligned.
            val zi = content.joinToString(",") { it.content.orEmpty() }
            val type = object : TypeToken<List<ScoreItemModel>>() {}.type
            val scoreResponse = withContext(Dispatchers.IO) {
                Request.post<List<ScoreItemModel>>("api/v1.work_item_sync_max_score", hashMapOf("zi" to zi), type)
            }
            if (scoreResponse.isSuccessful && scoreResponse.data != null) {
                val scoreList = scoreResponse.data!!
                // Scores are matched to items by index, so a count mismatch drops the whole
                // response.
                if (scoreList.size != content.size) return@launch
                for (i in content.indices) {
                    content[i].score_text = scoreList[i].score_text
                }
                // Setting the same list again notifies observers so the new score_text values
                // show.
                sectionLiveData.value = sectionLiveData.value
            }
        }
    }

    /**
     * 加载章节详情并返回结果[SectionModel]
     */
    fun loadSectionDetail(id: Int, callback: (Response<SectionModel>) -> Unit) {
        viewModelScope.launch {
            val type = SectionModel::class.java
            val sectionResponse = withContext(Dispatchers.IO) {
                Request.post<SectionModel>("api/v1.sync", hashMapOf("id" to id), type)
            }
            callback(sectionResponse)
        }
    }
}
