/*
 * Lets the user pick a grade, load that grade's list of standard characters and write each one
 * with a pen, drawing its strokes live into penTrace and uploading them as JSON. A grade arrives
 * from the view model's grade list or from the switch dialog and goes to setCurrentGrade. That
 * call loads the section, selects the first character whose track_is is "0" and shows any saved
 * track for it. Submitting converts the drawn points, uploads them and, on success, hands over to
 * showNext, which marks the character written and moves the selection forward. The options menu
 * shows the pen connection state, and a second list picks the stroke width.
 */
package com.quamezo.shuxieapp.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.quamezo.shuxieapp.R
import com.quamezo.shuxieapp.base.BaseActivity
import com.quamezo.shuxieapp.base.CViewBinding
import com.quamezo.shuxieapp.databinding.ActivityInputStandWordBinding
import com.quamezo.shuxieapp.databinding.ListItemStandardWordBinding
import com.quamezo.shuxieapp.dialog.SwitchGradeDialog
import com.quamezo.shuxieapp.extension.click
import com.quamezo.shuxieapp.extension.dp
import com.quamezo.shuxieapp.extension.loadFromServer
import com.quamezo.shuxieapp.extension.start
import com.quamezo.shuxieapp.extension.toSpan
import com.quamezo.shuxieapp.model.GradeModel
import com.quamezo.shuxieapp.model.PenConnectStateModel
import com.quamezo.shuxieapp.model.StandardWordModel
import com.quamezo.shuxieapp.model.toPointDataCompat
import com.quamezo.shuxieapp.utils.WritingActivity
import com.quamezo.shuxieapp.viewmodel.StandardWordViewModel

class InputStandWordActivity : BaseActivity(), SwitchGradeDialog.SwitchGradeListener, WritingActivity {

    @CViewBinding
    lateinit var viewBinding: ActivityInputStandWordBinding

    private val standardWordViewModel by viewModels<StandardWordViewModel>()

    class StandardWordViewHolder(view: View) : BaseViewHolder(view) {
        val vb = ListItemStandardWordBinding.bind(view)
    }

    /**
     * Stroke width choices; tapping one in the beishu list assigns it directly to
     * penTrace.penWidth.
     */
    val beishu = arrayOf(0.5f, 0.8f, 1f, 1.2f,1.3f, 1.4f, 1.5f, 2f, 2.5f, 3f, 3.5f, 4f,4.5f, 5f,5.5f,6f)

    inner class StandardWordAdapter :
        BaseQuickAdapter<StandardWordModel, StandardWordViewHolder>(R.layout.list_item_standard_word) {
        // Index into data of the selected character. It is -1 when setCurrentGrade finds no
        // unwritten character. Submit reads it through getOrNull, so -1 yields an empty zi and the
        // "no character selected" message.
        var currentWriting = 0
        override fun convert(holder: StandardWordViewHolder, item: StandardWordModel) {
            val vb = holder.vb

            vb.root.click {
                // The position is read when the click happens rather than captured at bind time.
                // notifyDataSetChanged then rebinds every row so the highlight moves.
                currentWriting = holder.absoluteAdapterPosition
                setCurrentData(data[currentWriting])
                notifyDataSetChanged()
            }
            vb.word.text = item.zi
            // The selected row always gets the blue tint. Otherwise track_is "1" gives green and
            // "0" gives transparent; any other value sets no color here.
            if (holder.absoluteAdapterPosition == currentWriting) {
                vb.card.setCardBackgroundColor(Color.parseColor("#99E0F0FF"))
            } else {
                if (item.track_is == "1") {
                    vb.card.setCardBackgroundColor(Color.parseColor("#99DBF5E8"))
                } else if(item.track_is == "0") {
                    vb.card.setCardBackgroundColor(Color.TRANSPARENT)
                }
            }


        }
    }

    private val adapter by lazy { StandardWordAdapter() }

    override fun initView(root: View, savedInstanceState: Bundle?) {
        super.initView(root, savedInstanceState)
        viewBinding.title.toolbar.setTitleTextColor(Color.BLACK)
        viewBinding.title.toolbar.setNavigationIconTint(Color.BLACK)
        checkPenAndShowDialog()
        // Clears both the drawn trace and the buffered real-time points, so old points are not
        // added back by the observer below.
        viewBinding.clear.click {
            viewBinding.penTrace.clear()
            penViewModel.clearRealTimeData()
        }
        viewBinding.penTrace.setAutoPage(true)

        standardWordViewModel.gradeLiveData.observe(this) {

            // Only the first grade in the loaded list is selected automatically; later choices
            // come through the dialog.
            if (!it.isNullOrEmpty()) {
                setCurrentGrade(it.first())
            }
        }

        viewBinding.submit.click {
            // Checks run in order: with no strokes nothing else is checked, and only then is a
            // selected character required.
            val pointDatas = viewBinding.penTrace.list.map { it.toPointDataCompat() }
            if (pointDatas.isEmpty()) {
                showMessage("没有字迹")
                return@click
            }
            val currentZi = adapter.data.getOrNull(adapter.currentWriting)?.zi.orEmpty()
            if (TextUtils.isEmpty(currentZi)) {
                showMessage("没有选中字")
                return@click
            }
            showLoading()
            // The callback always hides loading. Success passes the returned data to showNext as
            // the new track; failure shows the message both in the error view and as a toast.
            standardWordViewModel.uploadTrack(
                currentZi,
                Gson().toJson(pointDatas),
                viewBinding.penTrace
            ) {
                hideLoading()
                if (it.isSuccessful) {
                    showMessage("上传成功")
                    showNext(it.data)
                } else {
                    viewBinding.error.text = it.msg
                    viewBinding.error.visibility = View.VISIBLE
                    showMessage(it.msg)
                }


            }
        }

        viewBinding.grade.click {
            SwitchGradeDialog(this, this).show()
        }
        penViewModel.connectedState.observe(this) {
            // Rebuilds the options menu so onCreateOptionsMenu can redraw the connected or not
            // connected label.
            supportInvalidateOptionsMenu()
        }

        viewBinding.topRv.adapter = adapter
        penViewModel.realTimePointDataLiveData.observe(this) {
            if (it.isNullOrEmpty()) return@observe
            viewBinding.penTrace.addPoints(it)
            // Clearing the buffer after each batch keeps the same points from being appended
            // twice.
            penViewModel.clearRealTimeData()
        }

        // Rows are plain TextViews built in code, 40dp tall, one per beishu entry.
        viewBinding.beishu.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                val tv =
                    TextView(this@InputStandWordActivity).apply {
                        layoutParams =
                            RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, 40.dp)
                        gravity = Gravity.CENTER
                    }
                return object : RecyclerView.ViewHolder(tv) {

                }
            }

            override fun getItemCount(): Int = beishu.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val tv = holder.itemView as TextView
                tv.text = "${beishu[position]}"

                tv.click {
                    // refreshBm is needed after the width change so the existing trace is redrawn
                    // with the new width.
                    viewBinding.penTrace.penWidth = beishu[position]
                    viewBinding.penTrace.refreshBm()
                }
            }

        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Both branches add one item with the id R.id.confirm. When connected the item has white
        // text and an icon; otherwise it has red text after a red dot sized to 6dp.
        if (penViewModel.connectedState.value == PenConnectStateModel.Connected) {
            val sp = SpannableStringBuilder(" 已连接")
            sp.setSpan(
                ForegroundColorSpan(Color.WHITE), 0, sp.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )


            val sp2 = SpannableStringBuilder()
            val dr = resources.getDrawable(R.mipmap.ic_connected)

            sp2.append(dr.toSpan())
            sp2.append(sp)
            menu?.add(0, R.id.confirm, 0, sp2)?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        } else {
            val sp = SpannableStringBuilder(" 未连接")
            sp.setSpan(
                ForegroundColorSpan(Color.parseColor("#FC5351")),
                0,
                sp.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )


            val sp2 = SpannableStringBuilder()
            val dr = getResources().getDrawable(R.drawable.red_dot)

            sp2.append(dr.toSpan {
                it.setBounds(0, 0, 6.dp, 6.dp)
            })

            sp2.append(sp)
            menu?.add(0, R.id.confirm, 0, sp2)?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Marks the current character written and stores the upload result as its track, then
     * advances. With 5 characters and currentWriting 2, it moves to 3 and loads that character's
     * saved track. At index 4 it only marks it and shows "no next character", so the selection
     * stays on the last one.
     */
    fun showNext(track: Any?) {
        viewBinding.penTrace.clear()
        penViewModel.clearRealTimeData()
        var idx = adapter.currentWriting
        val model = adapter.data[idx]
        model.track_is = "1"
        model.track = "$track"
        adapter.notifyDataSetChanged()


        if (idx >= adapter.data.size - 1) {
            showMessage("没有下一个要写的字了")
            return
        }
        adapter.currentWriting = ++idx
        setCurrentData(adapter.data[adapter.currentWriting])
        adapter.notifyDataSetChanged()
        viewBinding.topRv.scrollToPosition(idx)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.confirm -> {
                // The item opens the connect screen only while not connected; the tap is consumed
                // either way.
                if (penViewModel.connectedState.value != PenConnectStateModel.Connected) {
                    start(ConnectToPenActivity::class.java)
                }
                return true
            }

        }
        return super.onOptionsItemSelected(item)
    }

    override fun setCurrentGrade(grade: GradeModel) {
        viewBinding.grade.text = grade.title
        // A null grade id is sent as 0.
        standardWordViewModel.loadSectionDetail(grade.id ?: 0) {
            val list = ArrayList(it.data.orEmpty())
            var idx = -1
            //寻找第一个未写入的字
            for (i in list.indices) {
                if (list[i].track_is == "0") {
                    idx = i
                    break
                }
            }
            // For track_is values "1","1","0","0", idx becomes 2. If every value is "1", idx stays
            // -1: no row is highlighted and penTrace is left as it was.
            adapter.currentWriting = idx
            adapter.setNewInstance(list)
            if (idx >= 0) {
                setCurrentData(list[idx])
                viewBinding.topRv.scrollToPosition(idx)
            }
        }
    }

    /**
     * Clears the canvas first so strokes from the previous character never mix with this one. A
     * saved track is loaded only when it is non-empty.
     */
    private fun setCurrentData(standardWordModel: StandardWordModel) {
        viewBinding.penTrace.clear()
        if (!TextUtils.isEmpty(standardWordModel.track))
            viewBinding.penTrace.loadFromServer(standardWordModel.track)

    }

}
