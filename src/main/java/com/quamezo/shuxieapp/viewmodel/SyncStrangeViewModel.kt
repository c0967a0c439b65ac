/*
 * Loads the grade list once, when the view model is created, and publishes it through
 * gradeLiveData. The request runs on the IO dispatcher inside viewModelScope, so it is cancelled
 * with the view model, and the value is set after switching back.
 */
package com.quamezo.shuxieapp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.quamezo.shuxieapp.model.GradeModel
import com.quamezo.shuxieapp.network.Request
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SyncStrangeViewModel:ViewModel() {

    val gradeLiveData = MutableLiveData<List<GradeModel>>()

    init {
        getGrades()
    }

    private fun getGrades(){
      viewModelScope.launch {
          val map = HashMap<String,Any>()
          val type = object : TypeToken<List<GradeModel>>() {}.type
          val response = withContext(Dispatchers.IO){ Request.post<List<GradeModel>>("vv/sync/grade",map,type)}
          // A missing data field becomes an empty list, so observers always receive a non-null
          // list.
          gradeLiveData.value = response.data ?: emptyList()
      }
    }
}
