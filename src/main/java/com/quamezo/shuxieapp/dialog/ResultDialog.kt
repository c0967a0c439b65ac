/*
 * Shows the outcome of one writing attempt: the returned track drawn on the current paper, the tip
 * from getBihuaTip, the content and the score text.
 */
package com.quamezo.shuxieapp.dialog

import android.content.Context
import android.os.Bundle
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.DialogResultBinding
import com.quamezo.shuxieapp.extension.click
import com.quamezo.shuxieapp.extension.loadFromServer
import com.quamezo.shuxieapp.model.PaperItemModel
import com.quamezo.shuxieapp.model.SectionContentModel
import com.quamezo.shuxieapp.model.WriteResult

class ResultDialog(
    context: Context,
    val result: WriteResult?,
    val model: SectionContentModel?,
    val currentPaperItemModel: PaperItemModel
) :
    CoreDialog(context) {

    @CViewBinding
    lateinit var viewBinding: DialogResultBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.trace.setCurrentPaper(currentPaperItemModel)

        // With a null result, loadFromServer gets a null track and the texts are set to null,
        // which a TextView shows as empty.
        viewBinding.trace.loadFromServer(result?.track)
        viewBinding.message.text = result?.getBihuaTip()
        viewBinding.shifan.text = result?.content

        viewBinding.tvScore.text = result?.score_text


        viewBinding.close.click { dismiss() }
    }

}
