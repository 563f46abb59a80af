/*
 * Hands out one fixed file in the app cache directory for previews and deletes it on request.
 */
package com.cybozu.garoon.mobile.core.data.repository

import android.content.Context

import com.cybozu.garoon.mobile.core.domain.repository.PreviewTempFileRepository

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File

import javax.inject.Inject

class PreviewTempFileRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : PreviewTempFileRepository {

    private val tempFile = File(context.cacheDir, "previewTempFile")

    override fun file(): File = tempFile

    /**
     * runCatching swallows any exception from delete, and delete's false result on a missing file
     * is ignored.
     */
    override fun clear() {
        runCatching {
            tempFile.delete()
        }
    }
}
