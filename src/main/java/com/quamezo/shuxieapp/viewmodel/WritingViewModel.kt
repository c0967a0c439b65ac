/*
 * Keeps the section model being written and a live write result; notifyCurrentTraceResult pushes
 * each result to anyone observing getCurrentResult.
 */
package com.quamezo.shuxieapp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.quamezo.shuxieapp.model.SectionModel
import com.quamezo.shuxieapp.model.WriteResult

class WritingViewModel : ViewModel() {
    var sectionModel: SectionModel? = null
    private val currentResult = MutableLiveData<WriteResult>()

    fun getCurrentResult(): MutableLiveData<WriteResult> {
        return currentResult
    }

    fun saveData(sectionModel: SectionModel) {
        this.sectionModel = sectionModel
    }

    fun notifyCurrentTraceResult(result: WriteResult?) {
        // Assigning value must happen on the main thread, and a null result reaches observers as
        // null.
        currentResult.value = result
    }

}
