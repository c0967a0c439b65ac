/*
 * Carries two nullable strings, pass_is and next_is, both defaulting to null.
 */
package com.quamezo.shuxieapp.model

data class IdiomResultModel(var pass_is:String?=null,var next_is:String?=null)
