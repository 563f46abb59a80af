/*
 * Hands out the temporary File used for previews and offers a synchronous clear.
 */
package com.cybozu.garoon.mobile.core.domain.repository

import java.io.File

interface PreviewTempFileRepository {
    fun file(): File

    fun clear()
}
