/*
 * Opens the document at a content URI on the injected IO dispatcher and parses it into a
 * CybozuSetting. Format and domain errors come straight from the parser, while a file that cannot
 * be opened becomes CannotOpenFile.
 */
package com.cybozu.garoon.mobile.slash.cybozu_setting

import android.content.Context
import android.net.Uri
import com.cybozu.garoon.mobile.slash.di.Dispatcher
import com.cybozu.garoon.mobile.slash.di.SlashDispatchers
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.FileNotFoundException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class LoadCybozuSettingUseCase
@Inject
constructor(
    @ApplicationContext private val context: Context,
    private val parser: CybozuSettingParser,
    @Dispatcher(slashDispatcher = SlashDispatchers.IO) private val coroutineDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(uri: Uri): CybozuSetting =
        withContext(coroutineDispatcher) {
            try {
                val inputStream =
                    context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException()
                parser.parse(inputStream)
            } catch (e: FileNotFoundException) {
                throw CybozuSettingParseError.CannotOpenFile
            }
        }
}
