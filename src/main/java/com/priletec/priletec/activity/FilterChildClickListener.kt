/*
 * Forwards a child-filter click to BlurActivity.childFilterClick, passing the clicked class and
 * child name together with the parent filter name held in filterModel.
 */
package com.priletec.priletec.activity

import com.priletec.priletec.interface_.OnRecyclerViewChildFilterClick
import com.priletec.priletec.model.FilterModel

class FilterChildClickListener(
    private val activity: BlurActivity, private val filterModel: FilterModel
) :
    OnRecyclerViewChildFilterClick {
    override fun onItemClick(className: String, filterName: String, opacity: String) {
        activity.childFilterClick(className, filterModel.filterName, filterName)
    }
}
