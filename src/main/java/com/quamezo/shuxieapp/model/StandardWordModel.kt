package com.quamezo.shuxieapp.model

/**
 * track_is defaults to the string "0", not null, when never set.
 */
class StandardWordModel(//标准字
    var zi:String? = null,//字
    var track_is:String? = "0",//是否描红
    var track:String? = null//描红轨迹
)
