package com.cybozu.garoon.mobile.core.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import com.cybozu.garoon.mobile.strings.R

/**
 * Opens a chooser for files of any type, allowing several when the input is Enable. The result
 * is empty when the user cancels.
 */
class FileChooserContract(private val context: Context) : ActivityResultContract<MultipleOpen, Array<Uri>>() {

    override fun createIntent(context: Context, input: MultipleOpen): Intent {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("*/*")
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input.value)
        return Intent.createChooser(intent, this.context.getString(R.string.browser_file_upload_chooser_title))
    }

    /**
     * Several picked files come back in the clip data, a single one as the intent's data.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Array<Uri> {
        if (intent == null || resultCode != Activity.RESULT_OK) return emptyArray()
        val clipData = intent.clipData
        return if (clipData != null) {
            Array(clipData.itemCount) { index -> clipData.getItemAt(index).uri }
        } else {
            listOfNotNull(intent.data).toTypedArray()
        }
    }
}
