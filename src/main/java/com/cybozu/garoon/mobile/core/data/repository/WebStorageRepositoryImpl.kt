/*
 * Clears what WebView keeps for the app: web storage, remembered client certificate choices, and
 * cache, history and form data reached through a throwaway WebView.
 */
package com.cybozu.garoon.mobile.core.data.repository

import android.content.Context
import android.webkit.WebStorage
import android.webkit.WebView
import com.cybozu.garoon.mobile.core.domain.repository.WebStorageRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class WebStorageRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val webStorage: WebStorage
) : WebStorageRepository {
    override fun clearAll() {
        webStorage.deleteAllData()

        clearClientCertPreferences()

        // Creating a WebView requires the UI thread, so clearAll must run there; clearCache(true)
        // also removes disk files.
        with(WebView(context)) {
            clearCache(true)
            clearHistory()
            clearFormData()
        }
    }

    override fun clearClientCertPreferences() {
        WebView.clearClientCertPreferences(null)
    }
}
