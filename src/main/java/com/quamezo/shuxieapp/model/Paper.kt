/*
 * Loads cell layouts for several writing boards from bundled JSON assets and keeps each parsed
 * result in a shared map, so later reads of the same property return the cached object. Each
 * property getter checks its fixed key, calls read on a miss, and stores the result. read opens
 * the asset through the app-wide context and parses it into a list of cells. findGezi then scans a
 * cell list for the cell containing a pen point. The global context must be available before any
 * property is first read.
 */
package com.quamezo.shuxieapp.model

import com.dalrilor.bpen.model.PointData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quamezo.shuxieapp.base.AppContext
import java.io.ByteArrayOutputStream

object Paper {
    /**
     * Keys are fixed strings used only by the getters below; entries are never removed, so each
     * layout stays in memory for the life of the process.
     */
    private val paperMap = HashMap<String, PaperItemModel>()

    //空白田字格的笔画位置
    val blankTianPaper: PaperItemModel
        get() {
            // A miss parses the asset once and caches it under the same key.
            var work = paperMap["tian"]
            if (work == null) {
                work = read("json/空白田字格坐标数据（带行列）.json")
                paperMap["tian"] = work
            }
            return work
        }

    //田字格的笔画位置
    val wordTianPaper: PaperItemModel
        get() {
            var work = paperMap["_wordTian"]
            if (work == null) {
                work = read("sync/生字字帖坐标数据(模板)一上汇总_0920.json")
                paperMap["_wordTian"] = work
            }
            return work
        }

    //偏旁部首板的格子位置
    val pianPang: PaperItemModel
        get() {
            var work = paperMap["pianPang"]
            if (work == null) {
                work = read("sync/偏旁部首坐标数据(跳转不正确的).json")
                paperMap["pianPang"] = work
            }
            return work
        }

    //基本笔画板的格子位置
    val bihua: PaperItemModel
        get() {
            var work = paperMap["bihua"]
            if (work == null) {
                work = read("sync/基本笔画坐标数据(跳转不正确的).json")
                paperMap["bihua"] = work
            }
            return work
        }

    //间架结构板的格子位置
    val jianjia: PaperItemModel
        get() {
            var work = paperMap["jianjia"]
            if (work == null) {
                work = read("sync/间架结构坐标数据(录入).json")
                paperMap["jianjia"] = work
            }
            return work
        }

    //读本地Json
    fun read(path: String): PaperItemModel {
        val context = AppContext.globalContext()
        ByteArrayOutputStream().use { outPos ->
            val ins = context.resources.assets.open(path)
            val buf = ByteArray(1024)
            var len = 0
            // Copies the asset in 1024-byte chunks until read returns -1 at end of stream.
            while (ins.read(buf).also { len = it } != -1) {
                outPos.write(buf, 0, len)
            }
            outPos.flush()
            // The no-argument toString decodes the bytes with the platform default charset.
            val content = outPos.toString()
            ins.close()
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // PaperItemModelItem objects rather than maps.
            val list = Gson().fromJson<List<PaperItemModelItem>>(content, object : TypeToken<List<PaperItemModelItem>>() {

            }.type)
            return PaperItemModel(list)
        }
    }

    /**
     * 查找笔迹在本子界面的某个格子内
     * @param pointData 点
     * @param list 附带相对位置的格子信息
     */
    fun findGezi(pointData: PointData,list:List<PaperItemModelItem>): PaperItemModelItem? {
        // The first matching cell in list order wins, so a point on a border shared by two cells
        // goes to the earlier one; an empty list or no match gives null.
        for(item in list){
            if(item.isUnder(pointData)){
                return item
            }
        }
        return null
    }
}
