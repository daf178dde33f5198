/*
 * Fills a RecyclerView with PixabayImage items, each row an ItemGalleryBinding whose image view
 * Glide loads from webformatURL behind a spinning placeholder. Tapping an image sends that same
 * webformatURL to the OnRecyclerViewItemClick given at construction. The adapter holds the
 * caller's ArrayList itself, so clearList empties that list, and redrawing the rows afterwards is
 * left to the caller.
 */
package com.priletec.priletec.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.bumptech.glide.Glide
import com.priletec.priletec.activity.HomeActivity
import com.priletec.priletec.databinding.ItemGalleryBinding
import com.priletec.priletec.interface_.OnRecyclerViewItemClick
import com.priletec.priletec.model.PixabayImage

import java.util.ArrayList

class PixabayAdapter(private val mContext: HomeActivity, private var pixabayImageList: ArrayList<PixabayImage>, val onRecyclerViewItemClick: OnRecyclerViewItemClick) : RecyclerView.Adapter<PixabayAdapter.PixabayViewHolder>() {

    /**
     * Holds only the holder made by the latest onCreateViewHolder call; each new call replaces it.
     */
    lateinit var pixabayViewHolder: PixabayViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PixabayViewHolder {
        val binding = ItemGalleryBinding.inflate(mContext.layoutInflater, parent, false)
        pixabayViewHolder = PixabayViewHolder(binding)
        return pixabayViewHolder
    }
    override fun onBindViewHolder(holder: PixabayViewHolder, position: Int) {

            // Indexes the list by the holder's adapterPosition, not by the position argument.
            val model: PixabayImage = pixabayImageList[holder.adapterPosition]

            holder.bindData(model)

    }

    fun clearList(){
        pixabayImageList.clear()
    }

    override fun getItemCount(): Int {
        return pixabayImageList.size
    }

    inner class PixabayViewHolder(private val mBinding: ItemGalleryBinding) : RecyclerView.ViewHolder(mBinding.root) {

        fun bindData(photo: PixabayImage) {
            // A new drawable is made on every bind, with a 5f stroke and 30f radius, and it spins
            // until Glide swaps in the loaded image.
            val circularProgressDrawable = CircularProgressDrawable(mContext)
            circularProgressDrawable.strokeWidth = 5f
            circularProgressDrawable.centerRadius = 30f
            circularProgressDrawable.start()
            Glide.with(mContext)
                .load(photo.webformatURL)
                .placeholder(circularProgressDrawable)
                .into(mBinding.imageViewItemAlbumPhoto)
            // The listener is set again on each bind, so a recycled row reports the photo it shows
            // now, not one it showed earlier.
            mBinding.imageViewItemAlbumPhoto.setOnClickListener {

                onRecyclerViewItemClick.onItemClick(photo.webformatURL)
            }
        }
    }
}
