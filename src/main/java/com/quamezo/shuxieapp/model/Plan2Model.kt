/*
 * A parcelable data model for a plan that carries counters, percentages, display strings, a list
 * of items, a list of days and avatar lists. createFromParcel reads the fields in exactly the
 * order writeToParcel writes them. Nullable ints and lists are prefixed with a presence flag, 0
 * for null and 1 for present. startPlan takes the first target of the current day and either opens
 * a web page for type "3" or starts the writing practice activity with that target's characters.
 * getSubTitle turns the HTML in content into trimmed plain text.
 */
package com.quamezo.shuxieapp.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.Html
import com.quamezo.shuxieapp.activity.StrangeWordPractiseWritingActivity
import com.quamezo.shuxieapp.extension.goWeb

/**
 * All fields are mutable and most are nullable. finish_today_percent and finish_total_percent
 * default to 0 and are non-null, so they are parcelled without a presence flag.
 */
data class Plan2Model(
    var add_is: Int? = null,
    var add_is_x: String? = null,
    var create_at: Int? = null,
    var end_is: Int? = null,
    var end_is_x: String? = null,
    var expire: Int? = null,
    var finish_sort: Int? = null,
    var finish_sort_x: String? = null,
    var finish_today_count: Int? = null,
    var finish_today_percent: Int = 0,
    var finish_today_percent_x: String? = null,
    var finish_today_x: String? = null,
    var finish_total_percent: Int = 0,
    var finish_total_percent_x: String? = null,
    var id: Int? = null,
    var item: List<Plan2Item?>? = null,
    var item_x: String? = null,
    var name: String? = null,
    var title: String? = null,
    var summary: String? = null,
    var content: String? = null,
    var type: String? = null,
    var type_x: String? = null,
    var users_avatar: List<String?>? = null,
    var users_avatar_x: String? = null,
    var users_count: Int? = null,
    var users_count_x: String? = null,
    var image: String? = null,
    var days: List<DayItem>? = null,
    var finish_today_avatar: List<String?>? = null
) : Parcelable {
    /**
     * The companion is named CREATOR so it can act as the Parcelable.Creator that Android looks up
     * when it rebuilds this class from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Plan2Model> {
        override fun createFromParcel(parcel: Parcel): Plan2Model {
            // Nullable ints are written as a presence flag followed by the value
            val add_is = if (parcel.readInt() == 0) null else parcel.readInt()
            val add_is_x = parcel.readString()
            val create_at = if (parcel.readInt() == 0) null else parcel.readInt()
            val end_is = if (parcel.readInt() == 0) null else parcel.readInt()
            val end_is_x = parcel.readString()
            val expire = if (parcel.readInt() == 0) null else parcel.readInt()
            val finish_sort = if (parcel.readInt() == 0) null else parcel.readInt()
            val finish_sort_x = parcel.readString()
            val finish_today_count = if (parcel.readInt() == 0) null else parcel.readInt()
            // This is a non-null int, so it is read directly with no flag, matching the plain
            // writeInt in writeToParcel.
            val finish_today_percent = parcel.readInt()
            val finish_today_percent_x = parcel.readString()
            val finish_today_x = parcel.readString()
            val finish_total_percent = parcel.readInt()
            val finish_total_percent_x = parcel.readString()
            val id = if (parcel.readInt() == 0) null else parcel.readInt()
            // The item list is read as a list flag, then a size, then a separate flag for each
            // element, because elements may be null. For example, [a, null] is read from 1, 2, 1,
            // <a's fields>, 0.
            val item = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<Plan2Item?>(size).apply {
                    repeat(size) {
                        // Plan2Item's creator must consume exactly the values that
                        // Plan2Item.writeToParcel produced, or every later field here is read from
                        // the wrong position.
                        add(if (parcel.readInt() == 0) null else Plan2Item.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val item_x = parcel.readString()
            val name = parcel.readString()
            val title = parcel.readString()
            val summary = parcel.readString()
            val content = parcel.readString()
            val type = parcel.readString()
            val type_x = parcel.readString()
            // createStringArrayList pairs with writeStringList, which encodes a null list itself,
            // so no separate flag is read here.
            val users_avatar = parcel.createStringArrayList()
            val users_avatar_x = parcel.readString()
            val users_count = if (parcel.readInt() == 0) null else parcel.readInt()
            val users_count_x = parcel.readString()
            val image = parcel.readString()
            // Unlike item, the days elements are non-null, so only a list flag and a size come
            // before the elements.
            val days = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<DayItem>(size).apply {
                    repeat(size) {
                        add(DayItem.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val finish_today_avatar = parcel.createStringArrayList()
            // The arguments are positional and must follow the order of the constructor
            // declaration.
            return Plan2Model(
                add_is, add_is_x, create_at, end_is, end_is_x, expire, finish_sort, finish_sort_x,
                finish_today_count, finish_today_percent, finish_today_percent_x, finish_today_x,
                finish_total_percent, finish_total_percent_x, id, item, item_x, name, title, summary,
                content, type, type_x, users_avatar, users_avatar_x, users_count, users_count_x, image,
                days, finish_today_avatar
            )
        }

        override fun newArray(size: Int): Array<Plan2Model?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A null content becomes an empty string. Tags are stripped and surrounding whitespace is
     * trimmed.
     */
    fun getSubTitle(): CharSequence {
        return Html.fromHtml(content.orEmpty()).toString().trim()
    }

    fun startPlan(context: Context) {
        // This looks for the first day whose current_is equals 1 and takes its first target. The
        // result is null if days is null, if no day matches, or if that day has no targets.
        val currentStudyTask = days?.let { it.find { d -> d.current_is == 1 } }?.targets?.firstOrNull()
        // The type comes from the first day in the list, not from the current day found above.
        val type = days?.firstOrNull()?.type
        if (type == "3") {
            context.goWeb("/pages/goods/kechengDetail?id=${this.id}")
            return
        }

        // "1" maps to sync and "2" maps to system. Any other value, including null, also falls
        // back to sync.
        val style = when (type) {
            "1" -> "sync"
            "2" -> "system"
            else -> "sync"
        }
        // items may be null, in which case the activity receives a null first item and a
        // SectionModel with null content.
        val items = currentStudyTask?.zi_ids_x
        val sectionModel = SectionModel(content = items,id = currentStudyTask?.id)
        StrangeWordPractiseWritingActivity.start(context, items?.firstOrNull(), sectionModel, style)
    }

    /**
     * The write order must mirror createFromParcel field for field. A field added in one method
     * has to be added at the same position in the other.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // A null value writes only the 0 flag. A present value writes 1 followed by the value.
            if (add_is == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The !! is needed because a var property cannot be smart-cast after the null
                // check.
                writeInt(add_is!!)
            }
            writeString(add_is_x)
            if (create_at == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(create_at!!)
            }
            if (end_is == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(end_is!!)
            }
            writeString(end_is_x)
            if (expire == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(expire!!)
            }
            if (finish_sort == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(finish_sort!!)
            }
            writeString(finish_sort_x)
            if (finish_today_count == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(finish_today_count!!)
            }
            writeInt(finish_today_percent)
            writeString(finish_today_percent_x)
            writeString(finish_today_x)
            writeInt(finish_total_percent)
            writeString(finish_total_percent_x)
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id!!)
            }
            if (item == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The size is written before the elements so the reader can size its ArrayList and
                // loop that many times. Each element then gets its own null flag.
                writeInt(item!!.size)
                item?.forEach { item ->
                    if (item == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        item.writeToParcel(parcel, flags)
                    }
                }
            }
            writeString(item_x)
            writeString(name)
            writeString(title)
            writeString(summary)
            writeString(content)
            writeString(type)
            writeString(type_x)
            writeStringList(users_avatar)
            writeString(users_avatar_x)
            if (users_count == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(users_count!!)
            }
            writeString(users_count_x)
            writeString(image)
            if (days == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(days!!.size)
                // The elements are written without flags because the reader expects every day to
                // be present.
                days?.forEach { item -> item.writeToParcel(parcel, flags) }
            }
            // writeStringList handles a null list, so createStringArrayList gets it back as null.
            writeStringList(finish_today_avatar)
        }
    }

    /**
     * The value 0 means the parcelled contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }


}
