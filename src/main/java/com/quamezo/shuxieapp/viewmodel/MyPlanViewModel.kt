/*
 * Loads the user's plans once, at construction, and exposes them through planLiveData. init
 * launches the post on the IO dispatcher with no parameters, then stores the result after resuming
 * in the view model scope.
 */
package com.quamezo.shuxieapp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.reflect.TypeToken
import com.quamezo.shuxieapp.model.PlanModel
import com.quamezo.shuxieapp.model.Response
import com.quamezo.shuxieapp.network.Request

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyPlanViewModel(): ViewModel() {
    /**
     * Stays empty until the fetch finishes; a null data field becomes an empty list.
     */
    val planLiveData = MutableLiveData<List<PlanModel>>()

    init {
        getPlanInfo()
    }

    private fun getPlanInfo() {
        viewModelScope.launch {
            val type = object : TypeToken<List<PlanModel>>() {}.type
            val param = hashMapOf<String, String>()

            val r: Response<List<PlanModel>> =
                withContext(Dispatchers.IO) {
                    // The blocking post runs off the main thread; the coroutine suspends until it
                    // returns.
                    Request.post("vv/plan/my", param, type)
                }
            planLiveData.value = r.data ?: listOf()
        }
    }
}
