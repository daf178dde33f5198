package com.priletec.priletec.model

class PixabayImageList(
    val total: Int,
    val totalHits: Int,
    val hits: List<PixabayImage>,
) {
    /**
     * Assumes 20 hits per page and counts from total, not totalHits. For example, total 41 gives 3
     * pages and total 0 gives 0.
     */
    fun getTotalOfPages(): Int = Math.ceil(total / 20.0).toInt()
}
