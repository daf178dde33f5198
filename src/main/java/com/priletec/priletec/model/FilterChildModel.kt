/*
 * Holds one filter option; opacity defaults to an empty string, and filterSelected defaults to
 * false.
 */
package com.priletec.priletec.model

class FilterChildModel(
    var className: String,
    var filterChildName: String,
    var thumbUrl: String,
    var opacity: String = "",
    var filterSelected: Boolean = false
)
