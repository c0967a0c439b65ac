/*
 * Fetches practice sections in two ways: a chapter list for a type string, published to
 * practiseLiveData, and a single section by id, handed to the caller's callback. Both build a
 * parameter map, run Request.post on the IO dispatcher and switch back to viewModelScope before
 * delivering.
 */
package com.quamezo.shuxieapp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.quamezo.shuxieapp.model.Response
import com.quamezo.shuxieapp.model.SectionModel
import com.quamezo.shuxieapp.network.Request
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SystemPractiseViewModel:ViewModel() {
    val practiseLiveData = MutableLiveData<List<SectionModel>>()
    fun loadData(type:String){
        viewModelScope.launch {
            val map = HashMap<String,Any>()
            map["type"] = type
            // This local shadows the type parameter; the map already holds the string, so the name
            // is reused for the Gson list type.
            val type = object:TypeToken<List<SectionModel>>(){}.type
            val response = withContext(Dispatchers.IO){
                Request.post<List<SectionModel>>("vv/system/chapter",map,type)
            }
            // Null data is published as is, so observers must handle null.
            practiseLiveData.value = response.data
        }
    }

    fun loadData(id:Int,callback:(Response<SectionModel>)->Unit){
        viewModelScope.launch {
            val map = HashMap<String,Any>()
            map["id"] = id
            val type = SectionModel::class.java
            val response = withContext(Dispatchers.IO){
                Request.post<SectionModel>("api/v1.system",map,type)
            }
            // The whole response, errors included, goes to the callback, which never runs if the
            // scope is cancelled first.
            callback(response)
        }
    }
}
