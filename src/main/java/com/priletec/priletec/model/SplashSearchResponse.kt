/*
 * Search result holding the total count, the page count and the photos returned.
 */
package com.priletec.priletec.model

data class SplashSearchResponse(
    val total: Int,
    val total_pages: Int,
    val results: List<UnsplashPhoto>
)
