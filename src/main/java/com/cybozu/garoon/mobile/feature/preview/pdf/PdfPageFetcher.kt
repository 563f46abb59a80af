/*
 * Renders PDF pages as images for Coil. The image loader built here registers a fetcher factory
 * for PdfPageCoilData, and each fetch renders the page and returns it as an in-memory drawable.
 * Every render holds pdfPreviewMutex and runs on the IO dispatcher, so renders made through
 * generatePdfImage never overlap. This matters because a PdfRenderer may have only one page open
 * at a time.
 */
package com.cybozu.garoon.mobile.feature.preview.pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.pdf.PdfRenderer

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap

import coil3.ImageLoader
import coil3.asImage
import coil3.decode.DataSource
import coil3.fetch.FetchResult
import coil3.fetch.Fetcher
import coil3.fetch.ImageFetchResult
import coil3.memory.MemoryCache
import coil3.request.Options

import kotlin.math.sqrt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class PdfPageFetcher(private val data: PdfPageCoilData) : Fetcher {
    override suspend fun fetch(): FetchResult {
        val bitmap = data.viewData.bitmap()
        val drawable = BitmapDrawable(data.resources, bitmap.asAndroidBitmap())
        // The bitmap is rendered in process, so the source is MEMORY, and it is not sampled
        // because it is produced at its final computed size.
        return ImageFetchResult(
            image = drawable.asImage(),
            isSampled = false,
            dataSource = DataSource.MEMORY,
        )
    }

    class Factory : Fetcher.Factory<PdfPageCoilData> {
        override fun create(data: PdfPageCoilData, options: Options, imageLoader: ImageLoader): Fetcher {
            return PdfPageFetcher(data)
        }
    }
}

internal suspend fun generatePdfImage(pdf: PdfRenderer, page: Int): ImageBitmap = pdfPreviewMutex.withLock {
    withContext(Dispatchers.IO) {
        pdf.openPage(page).use { pdfPage ->
            // Scale the page so that the bitmap holds about 2500 x 2500 pixels.
            val maxPixels = 2500.0f * 2500.0f
            // The scale makes the area about 2500 x 2500 and keeps the aspect ratio. For example,
            // a 612 x 792 page gives sqrt(484704 / 6250000) ≈ 0.2785, or about 2197 x 2844 pixels.
            // Small pages are scaled up and large ones down.
            val scale = sqrt((pdfPage.width * pdfPage.height) / maxPixels)
            val width = (pdfPage.width / scale).toInt()
            val height = (pdfPage.height / scale).toInt()
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            val image = bitmap.asImageBitmap()
            image.prepareToDraw()
            image
        }
    }
}

internal fun pdfImageLoader(context: Context): ImageLoader = ImageLoader.Builder(context)
    .components {
        add(PdfPageFetcher.Factory(), PdfPageCoilData::class)
    }
    .memoryCache { MemoryCache.Builder().maxSizePercent(context).build() }
    .build()
