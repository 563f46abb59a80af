/*
 * Resolves a display filename for a URI on the IO dispatcher. File URIs use the last path segment,
 * and content URIs read the DISPLAY_NAME column from the content resolver. Any failure becomes
 * LoadPfxFilenameError, such as a null path, a null or empty cursor, a missing column or an
 * unsupported scheme.
 */
package com.cybozu.garoon.mobile.slash.client_certificate_pfx

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import com.cybozu.garoon.mobile.slash.di.Dispatcher
import com.cybozu.garoon.mobile.slash.di.SlashDispatchers
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class LoadPfxFilenameUseCase @Inject constructor(
    @ApplicationContext internal val context: Context,
    @Dispatcher(SlashDispatchers.IO) private val coroutineDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(uri: Uri): String {
        return withContext(coroutineDispatcher) {
            try {
                when (uri.scheme) {
                    "file" -> {
                        val path = uri.path ?: error("uri.path is null")
                        return@withContext File(path).name
                    }
                    "content" -> {
                        val projection = arrayOf(OpenableColumns.DISPLAY_NAME)
                        // If query returns null, the !! throws, and the catch below turns that
                        // into LoadPfxFilenameError.
                        val returnCursor = context.contentResolver
                            .query(uri, projection, null, null, null)!!
                        val fileName = try {
                            // Only the first row is read, and a cursor with no rows counts as a
                            // failure.
                            if (!returnCursor.moveToFirst()) {
                                error("cursor is empty")
                            }
                            returnCursor
                                .getString(returnCursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                        } finally {
                            // The cursor is closed even when the column lookup or the read throws.
                            returnCursor.close()
                        }

                        return@withContext fileName
                    }
                    else -> error("uri.scheme is ${uri.scheme}")
                }
            } catch (t: Throwable) {
                // The original exception is not attached.
                throw LoadPfxFilenameError()
            }
        }
    }
}
