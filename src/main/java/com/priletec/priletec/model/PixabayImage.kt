package com.priletec.priletec.model

/** One Pixabay hit; only the web-format image URL is used. */
class PixabayImage(val webformatURL: String)
