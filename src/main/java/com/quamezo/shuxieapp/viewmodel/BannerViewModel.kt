/*
 * Loads home-screen data from the backend and publishes each result through its own LiveData.
 * Construction starts three concurrent coroutines in viewModelScope for banners, the course page
 * and icons, so their results can arrive in any order; race prizes load only on request. Each
 * fetch builds a Gson TypeToken for its generic result type, runs Request.post on the IO
 * dispatcher, then sets the LiveData value back on the main thread.
 */
package com.quamezo.shuxieapp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.quamezo.shuxieapp.model.BannerData
import com.quamezo.shuxieapp.model.HomeIcon
import com.quamezo.shuxieapp.model.PagedModel
import com.quamezo.shuxieapp.model.RacePriceModel
import com.quamezo.shuxieapp.model.ShufaModel
import com.quamezo.shuxieapp.network.Request
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BannerViewModel : ViewModel() {

    val banners = MutableLiveData<List<BannerData>>()

    val icons = MutableLiveData<List<HomeIcon>>()
    val ads = MutableLiveData<List<HomeIcon>>()

    val shufa = MutableLiveData<PagedModel<ShufaModel>>()

    val racePrices = MutableLiveData<List<RacePriceModel>>()

    /**
     * Starts its requests as soon as the ViewModel is created, so observers may attach before or
     * after the values arrive.
     */
    init {
        getBanner()
        getShufa()
        getIcons("icon")
    }

    private fun getBanner() {
        viewModelScope.launch {
            val params = hashMapOf<String, Any>().apply {
                this["banner_is"] = "yes"
            }
            // An anonymous TypeToken subclass keeps the full List<BannerData> type, which erasure
            // would drop from a plain class reference.
            val type = object : TypeToken<List<BannerData>>() {}.type
            val value =
                withContext(Dispatchers.IO) {
                    Request.post<List<BannerData>>(
                        "addons/vvarticle/api.article_list",
                        body = params,
                        clazz = type
                    )
                }
            // Setting value directly is allowed because viewModelScope resumes here on the main
            // dispatcher after withContext returns.
            banners.value = value.data
        }
    }

    private fun getIcons(type: String = "icon") {
        viewModelScope.launch {
            val params = hashMapOf<String, Any>().apply {
                this["type"] = type
            }
            val listType = object : TypeToken<List<HomeIcon>>() {}.type
            val value =
                withContext(Dispatchers.IO) {
                    Request.post<List<HomeIcon>>(
                        "addons/vvconfig/api.config_list",
                        body = params,
                        clazz = listType
                    )
                }
            // The type string selects the target LiveData; any value other than "icon" or "ad1"
            // discards the response.
            if (type == "icon") {
                icons.value = value.data
            } else if (type == "ad1") {
                ads.value = value.data
            }
        }
    }

    private fun getShufa() {
        viewModelScope.launch {
            val type = object : TypeToken<PagedModel<ShufaModel>>() {}.type
            val value =
                withContext(Dispatchers.IO) {
                    Request.post<PagedModel<ShufaModel>>(
                        "api/course.course/getIndexCourse",
                        body = hashMapOf(),
                        clazz = type
                    )
                }
            shufa.value = value.data
        }
    }

    /**
     * Public and not called from init, so a caller must trigger it; each call sends a new request
     * and overwrites racePrices.
     */
    fun getRacePrice() {
        viewModelScope.launch {
            val type = object : TypeToken<List<RacePriceModel>>() {}.type
            val value =
                withContext(Dispatchers.IO) {
                    Request.post<List<RacePriceModel>>(
                        "vv/race/prize",
                        body = hashMapOf(),
                        clazz = type
                    )
                }
            racePrices.value = value.data
        }
    }

}
