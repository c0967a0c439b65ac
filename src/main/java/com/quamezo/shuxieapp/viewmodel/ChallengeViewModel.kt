/*
 * Fetches challenge data for the screens: a paged challenge list, a rule article, one challenge's
 * detail and its work scores. Each method builds a parameter map, runs Request.post on the IO
 * dispatcher, then hands the Response to the caller's callback. Calls are launched in
 * viewModelScope, so a pending request is cancelled and its callback skipped once the ViewModel is
 * cleared.
 */
package com.quamezo.shuxieapp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.reflect.TypeToken
import com.quamezo.shuxieapp.model.BannerData
import com.quamezo.shuxieapp.model.ChallengeDetailModel
import com.quamezo.shuxieapp.model.ChallengeModel
import com.quamezo.shuxieapp.model.PagedModel
import com.quamezo.shuxieapp.model.Response
import com.quamezo.shuxieapp.model.WorkScoreModel
import com.quamezo.shuxieapp.network.Request

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChallengeViewModel : ViewModel() {

    /**
     * Sends flags as strings; for example type=0, going=true, page=2 posts {type=group,
     * going_is=yes, page=2}.
     */
    fun getChallengeList(
        type: Int,
        going: Boolean,
        page: Int,
        callback: (Response<PagedModel<ChallengeModel>>) -> Unit
    ) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                // type 0 lists group challenges, any other value personal ones
                val data = hashMapOf<String, Any>(
                    "type" to (if (type == 0) "group" else "person"),
                    "going_is" to (if (going) "yes" else "no"),
                    "page" to page
                )
                // The anonymous TypeToken keeps the generic argument ChallengeModel, which a plain
                // class literal would lose to erasure.
                Request.post<PagedModel<ChallengeModel>>("vv/race/list", data, object : TypeToken<PagedModel<ChallengeModel>>() {}.type)
            }
            // Runs after withContext returns, back on viewModelScope's main dispatcher, so the
            // callback may update views directly.
            callback.invoke(response)
        }
    }

    fun getRule(
        id: Int,
        callback: (Response<BannerData>) -> Unit
    ) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                val data = hashMapOf<String, Any>(
                    "id" to id
                )
                // The rule is read from the article detail endpoint by id and parsed as
                // BannerData.
                Request.post<BannerData>("addons/vvarticle/api.article_detail", data, BannerData::class.java)
            }
            callback.invoke(response)
        }
    }

    fun getDetail(
        id: Int,
        callback: (Response<ChallengeDetailModel>) -> Unit
    ) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                val data = hashMapOf<String, Any>(
                    "id" to id
                )
                Request.post<ChallengeDetailModel>("vv/race/detail", data, ChallengeDetailModel::class.java)
            }
            callback.invoke(response)
        }
    }

    fun getHistory(
        id: Int,
        callback: (Response<WorkScoreModel>) -> Unit
    ) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                val data = hashMapOf<String, Any>(
                    "id" to id
                )
                // The id goes to the work endpoint, and the reply is parsed as one WorkScoreModel
                // rather than a paged list.
                Request.post<WorkScoreModel>("api/v1.work", data, WorkScoreModel::class.java)
            }
            callback.invoke(response)
        }
    }

}
