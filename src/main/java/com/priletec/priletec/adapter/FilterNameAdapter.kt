/*
 * Lists filter category names as tabs. The selected name is white with a visible underline, and
 * the others are grey with the underline gone. A tap reports the name to the listener, then flags
 * only models with that name in the shared list and redraws all rows. When names are unique,
 * exactly one tab looks active.
 */
package com.priletec.priletec.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.priletec.priletec.activity.BlurActivity
import com.priletec.priletec.databinding.ItemFilterNameBinding
import com.priletec.priletec.interface_.OnRecyclerViewItemClick
import com.priletec.priletec.model.FilterModel

class FilterNameAdapter(
    private val mContext: BlurActivity,
    private var filterList: ArrayList<FilterModel>,
    val onRecyclerViewItemClick: OnRecyclerViewItemClick
) : RecyclerView.Adapter<FilterNameAdapter.FilterNameViewHolder>() {

    /**
     * Refers only to the last holder created, since each onCreateViewHolder call replaces it.
     */
    private lateinit var filterNameViewHolder: FilterNameViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterNameViewHolder {
        filterNameViewHolder = FilterNameViewHolder(
            ItemFilterNameBinding.inflate(
                mContext.layoutInflater, parent, false
            )
        )
        return filterNameViewHolder
    }

    override fun getItemCount(): Int {
        return filterList.size
    }

    override fun onBindViewHolder(holder: FilterNameViewHolder, position: Int) {
        holder.bindData(filterList[holder.adapterPosition])
    }

    inner class FilterNameViewHolder(private val mBinding: ItemFilterNameBinding) :
        RecyclerView.ViewHolder(
            mBinding.root
        ) {

        fun bindData(filterModel: FilterModel) {

            mBinding.textViewItemFilterName.text = filterModel.filterName

            if (filterModel.filterNameSelected) {
                mBinding.textViewItemFilterName.setTextColor(Color.WHITE)
                mBinding.imageViewItemFilterNameUnderline.visibility = View.VISIBLE
            } else {
                mBinding.textViewItemFilterName.setTextColor(Color.rgb(163, 161, 161))
                mBinding.imageViewItemFilterNameUnderline.visibility = View.GONE
            }

            mBinding.textViewItemFilterName.setOnClickListener {
                // The listener runs before the flags change, so while it runs the previously
                // tapped tab still has filterNameSelected set.
                onRecyclerViewItemClick.onItemClick(filterModel.filterName)

                for (model in filterList) {
                    if (model.filterName == filterModel.filterName) {
                        model.filterNameSelected = true
                    } else {
                        model.filterNameSelected = false
                    }
                }
                // Rebinding every row is how the previously selected tab loses its white text and
                // underline.
                notifyDataSetChanged()
            }
        }
    }
}
