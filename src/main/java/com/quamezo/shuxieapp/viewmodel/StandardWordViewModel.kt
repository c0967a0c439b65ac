/*
 * Loads the grade list on construction and publishes it through LiveData, fetches the words of a
 * chosen grade on request, and uploads a handwriting trace. Network posts run on the IO dispatcher
 * inside viewModelScope, and results come back on the main thread, either into gradeLiveData or
 * through callbacks. The trace upload first renders the view to a PNG file and uploads that file.
 * Only then does it post the track with the returned image URL and the current grid's top
 * coordinates.
 */
package com.quamezo.shuxieapp.viewmodel

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.quamezo.shuxieapp.base.AppContext
import com.quamezo.shuxieapp.model.GradeModel
import com.quamezo.shuxieapp.model.Response
import com.quamezo.shuxieapp.model.StandardWordModel
import com.quamezo.shuxieapp.network.Request
import com.quamezo.shuxieapp.utils.FileUtils
import com.quamezo.shuxieapp.view.CustomPenTraceView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StandardWordViewModel : ViewModel() {

    val gradeLiveData: MutableLiveData<List<GradeModel>>

    init {
        gradeLiveData = MutableLiveData()
        // The request starts as soon as the view model is created, so observers receive the list
        // later.
        getGrades()
    }

    private fun getGrades() {
        viewModelScope.launch {
            val type = object : TypeToken<List<GradeModel>>() {}.type
            val grades = withContext(Dispatchers.IO) {
                Request.post<List<GradeModel>>("api/v1.sync_grade_more", hashMapOf(), type)
            }
            // A null data field becomes an empty list, so observers get a list rather than null.
            gradeLiveData.value = grades.data ?: emptyList()
        }
    }

    fun loadSectionDetail(id: Int, callback: (db: Response<List<StandardWordModel>>) -> Unit) {
        viewModelScope.launch {
            val body = hashMapOf(
                "grade_id" to id
            )
            val type = object : TypeToken<List<StandardWordModel>>() {}.type
            val sections = withContext(Dispatchers.IO) {
                Request.post<List<StandardWordModel>>(
                    "api/v1.zi_list",
                    body,
                    type
                )
            }
            // The response is passed to the callback unchanged.
            callback(sections)
        }
    }

    fun uploadTrack(
        zi: String,
        track: String,
        view: CustomPenTraceView,
        callback: (db: Response<String>) -> Unit
    ) {
        viewModelScope.launch {
            // Snapshot the trace view into a PNG before uploading it
            val bitmap =
                Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            view.draw(canvas)
            val path = FileUtils.saveFile(AppContext.globalContext(), "${System.currentTimeMillis()}.png", bitmap)
            // This is read before the upload suspends, so the coordinates match the captured
            // image.
            val currentGezi = view.currentGezi
            val uploadViewModel = UploadViewModel()
            val uploadResult = uploadViewModel.upload(path)
            // A failed image upload is the caller's failure; no track goes without its image.
            if (!uploadResult.isSuccessful) return@launch callback(Response.error(uploadResult.code, null, uploadResult.msg))
            val res = withContext(Dispatchers.IO) {
                Request.post<String>(
                    "api/v1.zi_track",
                    hashMapOf(
                        "zi" to zi,
                        "track" to track,
                        "track_image" to uploadResult.data?.fullurl,
                        "topX" to currentGezi?.top?.x,
                        "topY" to currentGezi?.top?.y
                    ),
                    String::class.java
                )
            }
            callback(res)
        }
    }
}
