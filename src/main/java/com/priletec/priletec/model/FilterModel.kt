/*
 * Groups a filter name with its child options and a selected flag that defaults to false.
 */
package com.priletec.priletec.model

class FilterModel(
    var filterName: String,
    var filterChild: ArrayList<FilterChildModel>,
    var filterNameSelected: Boolean = false
)
