/*
 * Shows HomeActivity's photo strings as Glide-loaded images in a RecyclerView and reports the
 * tapped photo string to the click listener. Unlike the filter adapters, it keeps no selection
 * state.
 */
package com.priletec.priletec.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.priletec.priletec.activity.HomeActivity
import com.priletec.priletec.databinding.ItemGalleryBinding
import com.priletec.priletec.interface_.OnRecyclerViewItemClick

class GalleryAdapter(
    private val mContext: HomeActivity,
    private var photoList: ArrayList<String>,
    val onRecyclerViewItemClick: OnRecyclerViewItemClick
) : RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder>() {

    /**
     * Public, and replaced by each onCreateViewHolder call, so it points only to the last holder
     * created and not to any particular row.
     */
    lateinit var galleryViewHolder: GalleryViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        galleryViewHolder = GalleryViewHolder(
            ItemGalleryBinding.inflate(
                mContext.layoutInflater, parent, false
            )
        )
        return galleryViewHolder
    }

    override fun getItemCount(): Int {
        return photoList.size
    }

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        holder.bindData(photoList[holder.adapterPosition])
    }

    inner class GalleryViewHolder(private val mBinding: ItemGalleryBinding) :
        RecyclerView.ViewHolder(
            mBinding.root
        ) {

        fun bindData(photo: String) {
            // Glide.with(mContext) ties the load to HomeActivity's lifecycle, so requests are
            // stopped when the activity is destroyed.
            Glide.with(mContext).load(photo).into(mBinding.imageViewItemAlbumPhoto)

            mBinding.imageViewItemAlbumPhoto.setOnClickListener {
                onRecyclerViewItemClick.onItemClick(photo)
            }

        }
    }
}
