/*
 * Loads practice sections and reports from the server and submits practice results, running every
 * network call on the IO dispatcher. getCategory publishes its section through idiomLiveData as
 * well as the callback, while getCategoryById and getReport answer only through callbacks and
 * submit and upload are suspend functions. upload draws a CustomPenTraceView to a bitmap and posts
 * the stroke data. Only if that post succeeds does it save the bitmap, upload the file through
 * UploadViewModel and post the returned image URL to the update endpoint.
 */
package com.quamezo.shuxieapp.viewmodel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dalrilor.bpen.model.PointData
import com.quamezo.shuxieapp.R
import com.quamezo.shuxieapp.base.AppContext
import com.quamezo.shuxieapp.model.IdiomResultModel
import com.quamezo.shuxieapp.model.Response
import com.quamezo.shuxieapp.model.ScoreModel
import com.quamezo.shuxieapp.model.SectionModel
import com.quamezo.shuxieapp.model.TrackPointDataModel
import com.quamezo.shuxieapp.model.WriteResult
import com.quamezo.shuxieapp.network.Request
import com.quamezo.shuxieapp.utils.FileUtils
import com.quamezo.shuxieapp.view.CustomPenTraceView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CategoryViewModel : ViewModel() {
    /**
     * Written only by getCategory, which stores response.data, so it becomes null when the server
     * returns no section.
     */
    val idiomLiveData = MutableLiveData<SectionModel?>()

    // 获取最新的一个练习
    fun getCategory(type: String, callback: (Response<SectionModel>) -> Unit) {
        // viewModelScope runs on the main thread, so after withContext returns, the LiveData value
        // is set on the main thread and the callback runs there too.
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                Request.post<SectionModel>("vv/game/next", hashMapOf("type" to type), SectionModel::class.java)
            }
            idiomLiveData.value = response.data
            // The LiveData is updated before the callback runs.
            callback(response)
        }
    }


    // 根据 id 获取练习
    fun getCategoryById(id: Int, callback: (Response<SectionModel>) -> Unit) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                Request.post<SectionModel>("api/v1.game", hashMapOf("id" to id), SectionModel::class.java)
            }
            callback(response)
        }
    }

    // 获取练习报告
    fun getReport(id: String?, callback: (Response<ScoreModel>) -> Unit) {
        viewModelScope.launch {
            val map = hashMapOf("type" to "game")
            // A null id leaves the key out, so getReport(null) sends only type=game.
            if (id != null) {
                map["id"] = id
            }
            val response = withContext(Dispatchers.IO) {
                Request.post<ScoreModel>("api/v1.work_info",
                    map, ScoreModel::class.java)
            }
            callback(response)
        }
    }

    // 提交成语接龙 业务接口
    suspend fun submit(cat: String, model: SectionModel): Response<IdiomResultModel> {
        // A section with a null id is submitted with item_id 0.
        val map = hashMapOf("type" to "game", "cat" to cat, "item_id" to (model.id ?: 0))
        return withContext(Dispatchers.IO) {
            Request.post("vv/work/submit",
                map, IdiomResultModel::class.java)
        }
    }

    // 提交边写边批 业务接口
    suspend fun upload(
        view: CustomPenTraceView,
        model: TrackPointDataModel,
        customData: List<PointData> = emptyList(),
        customDraw: Boolean = false,
        apiPath: String? = null
    ): Response<WriteResult> {
        val bitmap: Bitmap
        // In custom mode the view is laid out off screen as a square of tianzige_width, at most,
        // then cleared and redrawn from customData. bitmap!! throws if refreshBm leaves no bitmap.
        if (customDraw) {
            val size = AppContext.globalContext().resources.getDimensionPixelSize(R.dimen.tianzige_width)
            view.layoutParams = FrameLayout.LayoutParams(size, size)
            view.measure(
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            view.clear()
            view.addPoints(customData, checked = true)
            view.refreshBm()
            bitmap = view.bitmap!!
        } else {
            // Otherwise the view is drawn at its current size. createBitmap throws if the view has
            // not been laid out and its width or height is 0.
            bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            view.draw(canvas)
        }
        // topX and topY are sent as null when the view has no current grid cell.
        val gezi = view.currentGezi
        val api = if (apiPath == null) "api/v1.work_item_create" else apiPath
        val map = hashMapOf<String, Any?>(
            "type" to model.type,
            "item_id" to model.item_id,
            "content" to model.content,
            "track" to model.track,
            "cat" to model.cat,
            "work_id" to model.work_id,
            "topX" to gezi?.top?.x,
            "topY" to gezi?.top?.y)
        // update_id is sent only when the model has one.
        model.update_id?.let {
            map["update_id"] = it
        }
        val response = withContext(Dispatchers.IO) {
            Request.post<WriteResult>(api,
                map, WriteResult::class.java)
        }
        // The image is saved and uploaded only after the item is created. The result of the update
        // post is not checked, and the caller gets the create response with image set to the
        // uploaded URL, or null.
        if (response.isSuccessful) {
            val path = FileUtils.saveFile(AppContext.globalContext(), "${System.currentTimeMillis()}.png", bitmap)
            val uploadViewModel = UploadViewModel()
            val upload = uploadViewModel.upload(path)
            response.data?.image = upload.data?.fullurl
            // If the create response has no data, the update is posted with an empty id.
            val id = response.data?.id ?: ""
            val mapUpdate = hashMapOf<String, Any?>(
                "id" to id,
                "image" to upload.data?.fullurl)
            withContext(Dispatchers.IO) {
                Request.post<WriteResult>("api/v1.work_item_update", mapUpdate, WriteResult::class.java)
            }
        }
        return response
    }
}
