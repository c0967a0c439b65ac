/*
 * Generic page of results: a total count, plus a list of items that defaults to empty.
 */
package com.quamezo.shuxieapp.model

data class PagedModel<P>(var total:Int=0,
                         var data:List<P> = emptyList())
