/*
 * Loads plan lists from the backend with Request.post on the IO dispatcher and publishes the
 * results to two LiveData fields from the ViewModel's scope. Creating the ViewModel starts loading
 * the second list at once. Adding a plan hands the server response to the caller's callback and
 * then reloads that list. Submitting work posts the item id and only reports the response through
 * the callback.
 */
package com.quamezo.shuxieapp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.quamezo.shuxieapp.model.Plan2Model
import com.quamezo.shuxieapp.model.PlanModel
import com.quamezo.shuxieapp.model.Response
import com.quamezo.shuxieapp.network.Request
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlanViewModel : ViewModel() {

    /**
     * Keeps getPlanList to one request at a time; it is cleared only after the loaded list has
     * been published.
     */
    private var loading = false

    val planLiveData = MutableLiveData<List<PlanModel>>()
    val plan2LiveData = MutableLiveData<List<Plan2Model>>()

    init {
        getPlanList()
    }

    fun getPlanInfo() {
        viewModelScope.launch {
            val type = object : TypeToken<List<PlanModel>>() {}.type
            val map = hashMapOf<String, Any>()
            val response: Response<List<PlanModel>> = withContext(Dispatchers.IO) {
                Request.post("vv/plan/list", map, type)
            }
            // A null data field publishes an empty list, so observers always receive a non-null
            // list.
            planLiveData.value = response.data ?: listOf()
        }
    }

    fun getPlanList() {
        if (loading) {
            return
        }
        // Set before launching, so a second call made while a load is in flight (for example,
        // addPlan's reload soon after init) returns without posting again.
        loading = true
        viewModelScope.launch {
            val type = object : TypeToken<List<Plan2Model>>() {}.type
            val map = hashMapOf<String, Any>()
            val response: Response<List<Plan2Model>> = withContext(Dispatchers.IO) {
                Request.post("api/v1.plan_list", map, type)
            }
            plan2LiveData.value = response.data ?: listOf()
            loading = false
        }
    }

    fun addPlan(id: Int, callback: (Response<Any>) -> Unit) {
        viewModelScope.launch {
            val map = mapOf("plan_id" to id)
            val type = object : TypeToken<Any>() {}.type

            val response: Response<Any> = withContext(Dispatchers.IO) {
                Request.post("api/v1.plan_add", map, type)
            }
            // The callback runs on the main thread before the reload, and that reload is skipped
            // if a previous load has not finished.
            callback(response)
            getPlanList()
        }
    }

    fun accept(id: Int, callback: (Response<Any>) -> Unit) {
        viewModelScope.launch {
            val map = hashMapOf("type" to "plan", "item_id" to id)
            val type = Any::class.java

            val response: Response<Any> = withContext(Dispatchers.IO) {
                Request.post("vv/work/submit", map, type)
            }
            callback(response)
        }
    }
}
