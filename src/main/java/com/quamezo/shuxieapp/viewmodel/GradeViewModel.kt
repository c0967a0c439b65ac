/*
 * Fetches the grade list once, when the view model is created, and publishes it through
 * gradeLiveData. The init block starts the request, which runs on the IO dispatcher with an empty
 * parameter map.
 */
package com.quamezo.shuxieapp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.reflect.TypeToken
import com.quamezo.shuxieapp.model.GradeModel
import com.quamezo.shuxieapp.model.Response
import com.quamezo.shuxieapp.network.Request

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GradeViewModel() : ViewModel() {
    /**
     * Holds no value until the request completes; observers then get the list, or an empty list
     * when data is null.
     */
    val gradeLiveData: MutableLiveData<List<GradeModel>> = MutableLiveData()

    init {
        getGrades()
    }

    private fun getGrades() {
        viewModelScope.launch {
            val type = object : TypeToken<List<GradeModel>>() {}.type
            val param = hashMapOf<String, String>()

            val r: Response<List<GradeModel>> =
                withContext(Dispatchers.IO) {
                    Request.post("api/user/getGradeList", param, type)
                }
            // Setting value needs the main thread, which viewModelScope resumes on after
            // withContext.
            gradeLiveData.value = r.data ?: listOf()
        }
    }
}
