/*
 * Shows the words of one section for practice, with a highlighted list of entries and each entry's
 * past scored writing tracks. Tapping an entry in WordAdapter updates the shared currentModel
 * through setCurrentData, which redraws the word display, rebinds the buttons and rebuilds the
 * history list. Score history is loaded once into list by MyWorkViewModel, so setHistory has to
 * run again when that load finishes. The "type" and "index" extras are passed on to the writing
 * screen, and index also chooses the paper drawn behind history tracks.
 */
package com.quamezo.shuxieapp.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamezo.shuxieapp.R
import com.quamezo.shuxieapp.base.BaseActivity
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.ActivityStrangeWordPractiseBinding
import com.quamezo.shuxieapp.databinding.ListItemWordBinding
import com.quamezo.shuxieapp.databinding.ListItemWordHistoryBinding
import com.quamezo.shuxieapp.extension.click
import com.quamezo.shuxieapp.extension.loadFromServer
import com.quamezo.shuxieapp.extension.loadUrl
import com.quamezo.shuxieapp.extension.setupWithWord
import com.quamezo.shuxieapp.model.Paper
import com.quamezo.shuxieapp.model.SectionContentModel
import com.quamezo.shuxieapp.model.SectionModel
import com.quamezo.shuxieapp.model.WorkScoreItemXModel
import com.quamezo.shuxieapp.viewmodel.MyWorkViewModel

class StrangeWordPractiseActivity: BaseActivity(){
    companion object{
        /**
         * Every launch made here sets all three extras, so the -1 fallback in index applies only
         * when the activity is started another way.
         */
        fun start(context: Context,sectionModel: SectionModel, type:String = "sync", index:Int = 0){
            val intent = Intent(context,StrangeWordPractiseActivity::class.java)
            intent.putExtra("data",sectionModel)
            intent.putExtra("type",type)
            intent.putExtra("index",index)
            context.startActivity(intent)
        }
    }

    @CViewBinding
    lateinit var viewBinding: ActivityStrangeWordPractiseBinding

    private val sectionModel:SectionModel? by lazy {
        // Read as a plain Parcelable and then safe-cast, so a missing or different extra gives
        // null and initView leaves the screen empty.
        intent.getParcelableExtra<Parcelable>("data") as? SectionModel
    }

    private val workViewModel: MyWorkViewModel by viewModels()
    /**
     * Holds the items from every record the view model returns; setHistory filters them per word.
     */
    private val list = mutableListOf<WorkScoreItemXModel>()

    var currentModel:SectionContentModel? = null

    override fun initView(root: View, savedInstanceState: Bundle?) {
        super.initView(root, savedInstanceState)

        val sectionModel = sectionModel
        if (sectionModel != null){
            // The chapter is preferred as the title, with the name as fallback.
            setTitle(sectionModel.chapter?:sectionModel.name)

            viewBinding.wordRv.adapter = WordAdapter(sectionModel.content?:emptyList())
            // The first entry is shown at once, matching WordAdapter.current starting at 0; if
            // content is empty, no word is selected.
            sectionModel.content?.firstOrNull()?.let {
                setCurrentData(it)
            }
            // The id falls back to 0. Until this callback runs, list is empty, so the first word's
            // history shows no rows.
            workViewModel.load(sectionModel.id?:0,intent.getStringExtra("type")?:"sync"){
                it.data?.forEach { it.items?.let { list.addAll(it)} }
                setHistory()
            }
        }


    }

    private fun setHistory(){
        // Matching is by content text, so entries with equal text share history; while
        // currentModel is null, only items with null content match.
        val filtered = list.filter { it.content == currentModel?.content }
        // Each call installs a new adapter instead of updating the old one, so the filtered
        // snapshot never changes later.
        viewBinding.historyRv.adapter = object : RecyclerView.Adapter<HistoryViewHolder>(){
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): HistoryViewHolder {
                return HistoryViewHolder(layoutInflater.inflate(R.layout.list_item_word_history,parent,false),index)
            }

            override fun getItemCount(): Int = filtered.size

            override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
                val vb = holder.vb
                val scoreItemXModel = filtered[position]
                vb.word.loadFromServer(scoreItemXModel.track)
                vb.tvScore.text = scoreItemXModel.score_text
            }
        }
    }

    private fun setCurrentData(model: SectionContentModel){
        currentModel = model
        setHistory()

        // An image, when present, replaces the text view; tvWord1 shows the text either way.
        if (model.content_image.isNullOrEmpty()) {
            viewBinding.tvWord.text = model.content
            viewBinding.tvWord.visibility = View.VISIBLE
            viewBinding.ivWord.visibility = View.GONE
        } else {
            viewBinding.ivWord.loadUrl(model.content_image)
            viewBinding.tvWord.visibility = View.GONE
            viewBinding.ivWord.visibility = View.VISIBLE
        }
        viewBinding.tvWord1.text = model.content

        viewBinding.wordInfo.setupWithWord(model)

        // The listeners are set again on each selection, so they always capture the model now
        // shown. A missing video is passed as an empty string.
        viewBinding.play.click {
            VideoPlayActivity.start(this,model.video?:"")
        }
        viewBinding.start.click {
            sectionModel?.let {
                // Nothing starts while sectionModel is null.
                StrangeWordPractiseWritingActivity.start(this,model,it,intent.getStringExtra("type")?:"sync",index = index)
            }
        }
    }

    val index by lazy {
        intent.getIntExtra("index", -1)
    }


    inner class WordAdapter(val sectionContentModels:List<SectionContentModel>):RecyclerView.Adapter<SectionViewHolder>(){
        /**
         * Position of the highlighted row. It changes only through a tap, not when setCurrentData
         * is called directly.
         */
        var current = 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
            return SectionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_word,parent,false))
        }

        override fun getItemCount(): Int = sectionContentModels.size

        override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
            val isCurrent = position == current
            val sectionContentModel = sectionContentModels[position]
            val vb = holder.vb
            vb.root.click {
                current = position
                // A full refresh is needed so the previously highlighted row is redrawn as
                // unselected.
                notifyDataSetChanged()
                setCurrentData(sectionContentModel)
            }
            if (isCurrent){
                vb.back.visibility = View.VISIBLE
                vb.text.setTextColor(Color.parseColor("#FFBF02"))
            }else{
                vb.back.visibility = View.INVISIBLE
                // The AA prefix is the alpha byte, so unselected text is partly transparent white.
                vb.text.setTextColor(Color.parseColor("#AAFFFFFF"))
            }
            vb.text.text = sectionContentModel.content
        }
    }

    class SectionViewHolder(view: View): BaseViewHolder(view){
        val vb = ListItemWordBinding.bind(view)
    }

    /**
     * The index is read only at construction, so the paper is fixed for the life of each holder.
     */
    class HistoryViewHolder(view: View, index: Int): BaseViewHolder(view){
        val vb = ListItemWordHistoryBinding.bind(view)
        init {
            // Other index values keep the view's default paper
            when(index){
                -1 -> {
                    vb.word.setCurrentPaper(Paper.wordTianPaper)
                }
                0 -> {
                    vb.word.setCurrentPaper(Paper.bihua)
                }
                1 -> vb.word.setCurrentPaper(Paper.pianPang)
                2 -> vb.word.setCurrentPaper(Paper.jianjia)
            }
        }
    }
}
