/*
 * Describes one cell on a page: its top-left and bottom-right corners, identifiers and grid row
 * and column. It can test whether a pen point falls inside it and report its size. For Parcel
 * transport, each nullable Int is written as a flag and then the value only when present, and
 * createFromParcel must read every field in exactly the order writeToParcel writes it.
 */
package com.quamezo.shuxieapp.model

import android.os.Parcel
import android.os.Parcelable
import com.dalrilor.bpen.model.PointData

data class PaperItemModelItem(
    /*课时*/
    var PaperType: Int? = null,

    /*右下角*/
    var bottom: Point,

    var childQuestionID: String? = null,

    /*题目 id*/
    var mId: Int? =null,

    /*页面id*/
    var pageId: Int? =null,

    /*页面号*/
    var pageNumber: Int? = null,

    /*题目编号*/
    var questionID: Int? = null,

    /*左上角*/
    var top: Point,

    var yqId: String? = null,
    var row: Int = 0,
    var colomn: Int = 0,

    /*描红名称*/
    var word: String? =null,

    var business:Int=0,

    var grade:Int=0
) :Parcelable{

    companion object CREATOR : Parcelable.Creator<PaperItemModelItem> {
        override fun createFromParcel(parcel: Parcel): PaperItemModelItem {
            return PaperItemModelItem(
                parcel.readInt().run {
                    // A flag of 0 means the field was null and no value follows; any other flag
                    // means the next int is the value, so a PaperType of 5 is stored as 1 then 5.
                    if (this == 0) {
                        null
                    } else {
                        parcel.readInt()
                    }
                },

                Point.createFromParcel(parcel),
                parcel.readString(),

                parcel.readInt().run {
                    if (this == 0) {
                        null
                    } else {
                        parcel.readInt()
                    }
                },

                parcel.readInt().run {
                    if (this == 0) {
                        null
                    } else {
                        parcel.readInt()
                    }
                },
                parcel.readInt().run {
                    if (this == 0) {
                        null
                    } else {
                        parcel.readInt()
                    }
                },
                parcel.readInt().run {
                    if (this == 0) {
                        null
                    } else {
                        parcel.readInt()
                    }
                },
                Point.createFromParcel(parcel),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PaperItemModelItem?> {
            return arrayOfNulls(size)
        }
    }

    //是否存在范围内
    fun isUnder(point:PointData):Boolean{
        // Both bounds are inclusive. With top at (10,20) and bottom at (50,60), the point (50,30)
        // is inside, while (51,30) is not. If top is not at or above and left of bottom, no point
        // matches.
        return (top.x<= point.get_x()
                && top.y<= point.get_y()
                && bottom.x>= point.get_x()
                && bottom.y>= point.get_y()
                )
    }

    /*id*/
    fun getKey(): String {
        // A null pageId yields the text "null", so cells without a page share that key.
        return pageId.toString()
    }

    fun getWidth(): Double {
        // With top.x 10 and bottom.x 50 the width is 40; it is negative if the corners are
        // swapped.
        return bottom.x - top.x
    }

    fun getHeight(): Double {
        return bottom.y - top.y
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the wire format, so adding or moving a field means changing
     * createFromParcel the same way.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            if(PaperType==null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(PaperType!!)
            }
            // bottom is written before top, and the reader relies on this order.
            bottom.writeToParcel(parcel,flags)
            writeString(childQuestionID)
            if(mId==null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(mId!!)
            }
            if(pageId==null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(pageId!!)
            }
            if(pageNumber==null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(pageNumber!!)
            }
            if(questionID==null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(questionID!!)
            }
            top.writeToParcel(parcel,flags)
            writeString(yqId)
            // row, colomn, business and grade are non-null and are written without a flag.
            writeInt(row)
            writeInt(colomn)
            writeString(word)
            writeInt(business)
            writeInt(grade)
        }
    }
}
