/*
 * Wraps the system create-document picker as an activity result contract: the file format gives
 * the MIME type and suggested title, and the result is the chosen document's URI.
 */
package com.cybozu.garoon.mobile.core.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import com.cybozu.garoon.mobile.core.model.download.FileFormat

class CreateDocumentContract : ActivityResultContract<FileFormat, Uri?>() {

    override fun createIntent(context: Context, input: FileFormat): Intent {
        return Intent(Intent.ACTION_CREATE_DOCUMENT)
            .setType(input.mimeType)
            .putExtra(Intent.EXTRA_TITLE, input.fileName)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        // A cancelled picker or a missing result intent both yield null.
        return if (intent == null || resultCode != Activity.RESULT_OK) {
            null
        } else {
            intent.data
        }
    }
}
