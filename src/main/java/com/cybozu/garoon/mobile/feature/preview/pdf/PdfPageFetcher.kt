package com.cybozu.garoon.mobile.feature.preview.pdf

import android.graphics.drawable.BitmapDrawable

import androidx.compose.ui.graphics.asAndroidBitmap

import coil3.ImageLoader
import coil3.asImage
import coil3.decode.DataSource
import coil3.fetch.FetchResult
import coil3.fetch.Fetcher
import coil3.fetch.ImageFetchResult
import coil3.request.Options

internal class PdfPageFetcher(private val data: PdfPageCoilData) : Fetcher {
    override suspend fun fetch(): FetchResult {
        val bitmap = data.viewData.bitmap()
        val drawable = BitmapDrawable(data.resources, bitmap.asAndroidBitmap())
        // The page is rendered at its own fixed size, not to the request size, so nothing is
        // sampled. It is made in memory.
        return ImageFetchResult(
            image = drawable.asImage(),
            isSampled = false,
            dataSource = DataSource.MEMORY,
        )
    }

    class Factory : Fetcher.Factory<PdfPageCoilData> {
        /**
         * Registered for PdfPageCoilData in pdfImageLoader.
         */
        override fun create(data: PdfPageCoilData, options: Options, imageLoader: ImageLoader): Fetcher {
            return PdfPageFetcher(data)
        }
    }
}
