/*
 * Writes an input stream to a destination given as a URI string through the content resolver,
 * using mode "wt" so any earlier content is truncated.
 */
package com.cybozu.garoon.mobile.database

import android.content.Context
import android.net.Uri
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.InputStream
import javax.inject.Inject
import kotlin.io.copyTo
import kotlin.io.use

class FileLocalDataSource @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    fun save(data: InputStream, saveLocation: String) {
        val uri = Uri.parse(saveLocation)
        // The input stream is closed even when `openOutputStream` returns null, and then nothing
        // is written.
        data.use { inputStream ->
            context.contentResolver.openOutputStream(uri, "wt")?.use { outputStream ->
                inputStream.copyTo(outputStream)
            }
        }
    }
}
