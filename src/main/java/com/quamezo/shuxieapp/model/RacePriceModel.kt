/*
 * A title and first value, both nullable strings, with no other behaviour.
 */
package com.quamezo.shuxieapp.model

data class RacePriceModel(var title:String?=null,var first:String?=null)
