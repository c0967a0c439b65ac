/*
 * Holds one practice character's data together with per-slot writing state, and carries the
 * constructor fields across an Android Parcel. writeToParcel writes those fields in a fixed order,
 * and createFromParcel reads them back in exactly that order, so the two must always be changed
 * together. Nullable ints and the history list are written behind a 0/1 presence flag. Properties
 * declared in the class body, such as the 36-slot writeTrace and lastPointTime lists, are never
 * parcelled, so an instance rebuilt from a Parcel starts with them at their initial values.
 */
package com.quamezo.shuxieapp.model

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseBooleanArray

import androidx.collection.SparseArrayCompat

import com.dalrilor.bpen.model.PointData

import java.util.ArrayList

/**
 * As a data class, its equals, hashCode and copy cover only the constructor parameters and ignore
 * the body properties below.
 */
data class SectionContentModel(

    var bihua: String? = null,
    var bushou: String? = null,
    var content: String? = null,
    var content_mask: String? = null,
    var id: Int? = null,
    var image: String? = null,
    var jiegou: String? = null,
    var mask: String? = null,
    var memo: String? = null,
    var pinyin: String? = null,
    var history:List<SectionContentTop3Model>? = null,//范字的每次书写记录
    var tracks:List<String>? = null,
    var type: String? = null,
    var video: String? = null,

    val pass_is: String? = null,
    var score_text: String? = null,
    var content_image: String? = null

):Parcelable {
    //已标注的笔迹
    var currentPoint:List<PointData>? = null
    //标注结果
    @Transient
    var writeResults:SparseArrayCompat<WriteResult> = SparseArrayCompat()
    //书写轨迹 内部维护PointData!
    val writeTrace:List<MutableList<PointData>> = (0 until 36).map {  ArrayList<PointData>() }
    //该轨迹是否已提交
    var uploaded:SparseBooleanArray = SparseBooleanArray()
    //最后一次上传的workID
    var lastWorkId:SparseArrayCompat<String> = SparseArrayCompat()
    //该轨迹最后的点位时间
    val lastPointTime:MutableList<Long> = (0 until 36).map { 0L }.toMutableList()

    /**
     * With null or empty tracks it returns an empty list, and with three or fewer it returns a
     * separate copy. With five tracks it returns indexes 0 to 2 as a subList view that still reads
     * through to tracks.
     */
    fun getTop3():List<String>{
        val op = tracks
        return when {
            op.isNullOrEmpty() -> emptyList()
            op.size <=3 -> ArrayList(op)
            else ->op.subList(0,3)
        }
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bihua)
        parcel.writeString(bushou)
        parcel.writeString(content)
        parcel.writeString(content_mask)
        // For example, id = 7 writes 1 then 7, while null writes only 0, which is why the reader
        // checks the flag before reading a value.
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        }
        parcel.writeString(image)
        parcel.writeString(jiegou)
        parcel.writeString(mask)
        parcel.writeString(memo)
        parcel.writeString(pinyin)
        // The count written after the flag tells the reader how many nested records follow, and
        // each record writes its own fields inline.
        if(history == null)parcel.writeInt( 0) else {
            parcel.writeInt(1)
            parcel.writeInt(history!!.size)
            history?.forEach {
                it.writeToParcel(parcel,flags)
            }
        }
        parcel.writeStringList(tracks)
        parcel.writeString(type)
        parcel.writeString(video)

        // These three strings are last, matching the final three readString calls in
        // createFromParcel.
        parcel.writeString(pass_is)
        parcel.writeString(score_text)
        parcel.writeString(content_image)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every read below must line up position for position with a write in writeToParcel, or every
     * later field is misread.
     */
    companion object CREATOR : Parcelable.Creator<SectionContentModel> {
        override fun createFromParcel(parcel: Parcel): SectionContentModel {
            return SectionContentModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() == 0) null
                else {
                    // The size is read only when the flag is 1, so a null history consumes just
                    // the one flag int.
                    val size = parcel.readInt()
                    ArrayList<SectionContentTop3Model>(size).apply {
                        repeat(size){
                            // The nested creator consumes exactly the fields that the record's
                            // writeToParcel produced, leaving the Parcel positioned at tracks.
                            this.add(SectionContentTop3Model.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SectionContentModel?> {
            return arrayOfNulls(size)
        }
    }
}
