/*
 * Callback that hands a listener the name of one clicked item.
 */
package com.priletec.priletec.interface_

interface OnRecyclerViewItemClick {
    fun onItemClick(name: String)
}
