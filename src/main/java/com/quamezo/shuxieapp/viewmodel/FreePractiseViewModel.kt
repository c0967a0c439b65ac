/*
 * Sends free-practice text to the server and hands the parsed section content list back to the
 * caller. free wraps the text in a one-entry parameter map, runs the post on the IO dispatcher,
 * then calls the callback after resuming in the view model scope.
 */
package com.quamezo.shuxieapp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.reflect.TypeToken
import com.quamezo.shuxieapp.model.Response
import com.quamezo.shuxieapp.model.SectionContentModel
import com.quamezo.shuxieapp.network.Request

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FreePractiseViewModel : ViewModel() {
    fun free(str: String, callback: (Response<List<SectionContentModel>>) -> Unit) {
        val params = hashMapOf("str" to str)
        viewModelScope.launch {
            // The anonymous TypeToken subclass keeps the generic List element type at runtime, so
            // the response data parses as SectionContentModel items.
            val type = object : TypeToken<List<SectionContentModel>>() {}.type
            val r: Response<List<SectionContentModel>> =
                withContext(Dispatchers.IO) {
                    Request.post(
                        "vv/zi/free",
                        params,
                        type
                    )
                }
            // If the view model is cleared first, the scope is cancelled and the callback never
            // runs.
            callback(r)
        }
    }
}
