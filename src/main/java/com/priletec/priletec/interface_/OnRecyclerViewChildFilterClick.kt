/*
 * Callback that hands a listener a filter's class name, filter name and opacity string.
 */
package com.priletec.priletec.interface_

interface OnRecyclerViewChildFilterClick {
    fun onItemClick(className: String, filterName: String, opacity: String)
}
