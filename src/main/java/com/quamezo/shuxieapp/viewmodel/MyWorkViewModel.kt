/*
 * Posts the item id, mode and start time to vv/work/my off the main thread, then passes the parsed
 * list of work scores to the caller's callback.
 */
package com.quamezo.shuxieapp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.reflect.TypeToken
import com.quamezo.shuxieapp.model.Response
import com.quamezo.shuxieapp.model.WorkScoreModel
import com.quamezo.shuxieapp.network.Request

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyWorkViewModel : ViewModel() {

    /**
     * The user's works on item id in mode type; startTime (epoch seconds, 0 for all) keeps only
     * those created since then.
     */
    fun load(
        id: Int,
        type: String,
        startTime: Long = 0L,
        callback: (Response<List<WorkScoreModel>>) -> Unit
    ) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                val data = hashMapOf<String, Any>(
                    "type" to type,
                    "item_id" to id,
                    "start_time" to startTime
                )
                // The anonymous TypeToken subclass keeps the full List<WorkScoreModel> type at
                // runtime, which erasure would strip from a plain class literal.
                Request.post<List<WorkScoreModel>>("vv/work/my", data, object : TypeToken<List<WorkScoreModel>>() {}.type)
            }
            // Back on viewModelScope's main dispatcher here; if the view model is cleared first,
            // the coroutine is cancelled and the callback never runs.
            callback.invoke(response)
        }
    }
}
