package com.priletec.priletec.model

class PixabayImageList(
    val total: Int,
    val totalHits: Int,
    val hits: List<PixabayImage>,
) {
    /**
     * Counts the pages a client can reach from totalHits, at the 30 hits per page that HomeActivity
     * requests. For example, totalHits 61 gives 3 pages and totalHits 0 gives 0.
     */
    fun getTotalOfPages(): Int = Math.ceil(totalHits / 30.0).toInt()
}
