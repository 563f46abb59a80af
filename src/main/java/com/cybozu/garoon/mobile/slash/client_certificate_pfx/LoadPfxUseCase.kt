/*
 * Reads the entire content behind a content URI on the injected IO dispatcher and returns it as
 * one Base64 string. Any exception raised while opening, reading or encoding is replaced by
 * LoadPfxError, so callers get one error type and lose the original cause.
 */
package com.cybozu.garoon.mobile.slash.client_certificate_pfx

import android.content.Context
import android.net.Uri
import android.util.Base64
import com.cybozu.garoon.mobile.slash.di.Dispatcher
import com.cybozu.garoon.mobile.slash.di.SlashDispatchers
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class LoadPfxUseCase @Inject constructor(
    @ApplicationContext
    private val context: Context,
    @Dispatcher(slashDispatcher = SlashDispatchers.IO)
    private val coroutineDispatcher: CoroutineDispatcher
) {

    suspend operator fun invoke(uri: Uri): String {
        return withContext(coroutineDispatcher) {
            runCatching {
                // `use` closes the stream after encoding, even when reading throws.
                val encoded = context.contentResolver.openInputStream(uri).use { inputStream ->
                    Base64.encodeToString(inputStream?.readBytes(), Base64.DEFAULT)
                }
                encoded
            }.getOrElse {
                throw LoadPfxError()
            }
        }
    }
}
