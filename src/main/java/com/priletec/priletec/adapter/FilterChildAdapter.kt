/*
 * Lists a filter's child variants in a RecyclerView. Each row shows a name, a Glide-loaded
 * thumbnail with a spinning placeholder, and a border marking the selected child. Tapping a
 * thumbnail reports class, name and opacity to the injected listener, then sets the selection
 * flags in the shared list and redraws every row. Selection lives in the FilterChildModel objects
 * themselves, so the list passed in by the caller sees the change as well.
 */
package com.priletec.priletec.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.bumptech.glide.Glide
import com.priletec.priletec.R
import com.priletec.priletec.activity.BlurActivity
import com.priletec.priletec.databinding.ItemFilterChildBinding
import com.priletec.priletec.interface_.OnRecyclerViewChildFilterClick
import com.priletec.priletec.model.FilterChildModel

class FilterChildAdapter(
    private val mContext: BlurActivity,
    private var filterChildList: ArrayList<FilterChildModel>,
    val onRecyclerViewChildFilterClick: OnRecyclerViewChildFilterClick
) : RecyclerView.Adapter<FilterChildAdapter.FilterChildViewHolder>() {

    /**
     * Holds only the most recently created holder, because each onCreateViewHolder call overwrites
     * it.
     */
    private lateinit var filterChildViewHolder: FilterChildViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterChildViewHolder {
        filterChildViewHolder = FilterChildViewHolder(
            ItemFilterChildBinding.inflate(
                mContext.layoutInflater, parent, false
            )
        )
        return filterChildViewHolder
    }

    override fun getItemCount(): Int {
        return filterChildList.size
    }

    override fun onBindViewHolder(holder: FilterChildViewHolder, position: Int) {
        holder.bindData(filterChildList[holder.adapterPosition])
    }

    inner class FilterChildViewHolder(private val mBinding: ItemFilterChildBinding) :
        RecyclerView.ViewHolder(
            mBinding.root
        ) {

        fun bindData(filterChildModel: FilterChildModel) {

            // A fresh spinner is built and started on every bind so it animates as the placeholder
            // until Glide replaces it with the thumbnail.
            val circularProgressDrawable = CircularProgressDrawable(mContext)
            circularProgressDrawable.strokeWidth = 5f
            circularProgressDrawable.centerRadius = 30f
            circularProgressDrawable.start()

            mBinding.textViewItemFilterChildName.text = filterChildModel.filterChildName
            Glide.with(mContext).load(filterChildModel.thumbUrl)
                .placeholder(circularProgressDrawable).into(mBinding.imageViewItemFilterChildImage)

            if (filterChildModel.filterSelected) {
                mBinding.imageViewItemFilterChildImageBorder.setImageResource(R.drawable.filter_child_select_background)
            } else {
                mBinding.imageViewItemFilterChildImageBorder.setImageResource(R.drawable.filter_child_white_background)
            }

            mBinding.imageViewItemFilterChildImage.setOnClickListener {
                onRecyclerViewChildFilterClick.onItemClick(
                    filterChildModel.className, filterChildModel.filterChildName,filterChildModel.opacity
                )

                // Matching is by filterChildName, so children that share a name all end up
                // selected. For example, tapping B in A, B, C leaves only B true, and
                // notifyDataSetChanged then redraws A's old border as white.
                for (model in filterChildList) {
                    if (model.filterChildName == filterChildModel.filterChildName) {
                        model.filterSelected = true
                    } else {
                        model.filterSelected = false
                    }
                }

                notifyDataSetChanged()
            }
        }
    }
}
