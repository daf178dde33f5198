/*
 * Fills a RecyclerView with UnsplashPhoto items in ItemGalleryBinding rows. Glide loads each
 * thumbnail from urls.small behind a spinning placeholder, while a tap sends urls.regular as a
 * string to the OnRecyclerViewItemClick, so the list shows one size and the click passes on
 * another. The ArrayList is the caller's own, so clearList empties it, and redrawing is left to
 * the caller.
 */
package com.priletec.priletec.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.bumptech.glide.Glide
import com.priletec.priletec.activity.HomeActivity
import com.priletec.priletec.databinding.ItemGalleryBinding
import com.priletec.priletec.interface_.OnRecyclerViewItemClick
import com.priletec.priletec.model.UnsplashPhoto

import java.util.ArrayList

class UnsplashAdapter(
    private val mContext: HomeActivity,
    private var unsplashImageList: ArrayList<UnsplashPhoto>,
    val onRecyclerViewItemClick: OnRecyclerViewItemClick
) : RecyclerView.Adapter<UnsplashAdapter.UnsplashViewHolder>() {

    /**
     * Holds only the most recently created holder; each onCreateViewHolder call overwrites it.
     */
    lateinit var unsplashViewHolder: UnsplashViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnsplashViewHolder {
        val binding = ItemGalleryBinding.inflate(mContext.layoutInflater, parent, false)
        unsplashViewHolder = UnsplashViewHolder(binding)
        return unsplashViewHolder
    }

    override fun getItemCount(): Int {
        return unsplashImageList.size
    }

    override fun onBindViewHolder(holder: UnsplashViewHolder, position: Int) {
        // Reads the item at the holder's adapterPosition rather than at the position argument.
        val model: UnsplashPhoto = unsplashImageList[holder.adapterPosition]

        holder.bindData(model)
    }

    fun clearList() {
        unsplashImageList.clear()
    }

    inner class UnsplashViewHolder(private val mBinding: ItemGalleryBinding) : RecyclerView.ViewHolder(mBinding.root) {

        fun bindData(photo: UnsplashPhoto) {
            // Each bind builds its own progress drawable, with a 5f stroke and 30f radius, shown
            // until the small image loads.
            val circularProgressDrawable = CircularProgressDrawable(mContext)
            circularProgressDrawable.strokeWidth = 5f
            circularProgressDrawable.centerRadius = 30f
            circularProgressDrawable.start()
            Glide.with(mContext)
                .load(photo.urls.small)
                .placeholder(circularProgressDrawable)
                .into(mBinding.imageViewItemAlbumPhoto)
            // The listener is rebound on every bind, so the URL it sends is that of the photo now
            // in this row.
            mBinding.imageViewItemAlbumPhoto.setOnClickListener {

                onRecyclerViewItemClick.onItemClick(photo.urls.regular.toString())
            }
        }
    }
}
