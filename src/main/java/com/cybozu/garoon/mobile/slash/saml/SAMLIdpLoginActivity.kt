/*
 * Runs the IdP login in a Custom Tab and turns the redirect back into an activity result. On the
 * first onResume it opens the login URL taken from the start extra. On the next onResume it reads
 * the intent that onNewIntent stored: a data URI gives RESULT_OK with its token parameter, and no
 * data gives RESULT_CANCELED; either way the activity then finishes. The started flag is saved and
 * restored, so a recreated activity does not open the browser again.
 */
package com.cybozu.garoon.mobile.slash.saml

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.browser.customtabs.CustomTabsIntent
import java.net.URL

internal class SAMLIdpLoginActivity : ComponentActivity() {
    /**
     * Separates the first onResume, which opens the browser, from the later one after the user
     * comes back.
     */
    private var authenticationStarted = false
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState).run {
            authenticationStarted = savedInstanceState.getBoolean(KEY_AUTH_STARTED)
        }
    }

    override fun onResume() {
        super.onResume()
        when (authenticationStarted) {
            false -> {
                startSAMLIdpLogin()
                authenticationStarted = true
            }
            true -> {
                val resultUri = intent.data
                // The start intent from createStartIntent carries no data, so a resume without a
                // redirect delivered through onNewIntent counts as a cancel.
                when (resultUri) {
                    null -> handleLoginCanceled()
                    else -> handleLoginComplete(resultUri)
                }
                finish()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the intent lets the following onResume read the redirect URI instead of the
        // original start intent.
        setIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_AUTH_STARTED, authenticationStarted)
    }

    private fun startSAMLIdpLogin() {
        val samlLoginUrl = intent.getStringExtra(KEY_SAML_LOGIN_URL).let {
            when (it) {
                null -> null
                else -> Uri.parse(it)
            }
        }
        // A missing URL extra ends the flow at once as a cancellation.
        if (samlLoginUrl == null) {
            handleLoginCanceled()
            finish()
            return
        }
        val intent = CustomTabsIntent.Builder().build().intent.apply {
            setPackage(CHROME_PACKAGE)
            data = samlLoginUrl
        }
        val customTabsActivityStarted = try {
            startActivity(intent)
            true
        } catch (_: ActivityNotFoundException) {
            false
        }
        // If no activity in that package handles the intent, the flow ends as cancelled instead of
        // letting the exception escape.
        when (customTabsActivityStarted) {
            true -> {}
            false -> {
                handleLoginCanceled()
                finish()
            }
        }
    }

    private fun handleLoginComplete(uri: Uri) {
        // The token is null when the URI has no token parameter; the contract then reports
        // InvalidCallbackURL.
        val oneTimeToken = uri.getQueryParameter("token")
        val data = Intent().apply { putExtra(RESULT_ONE_TIME_TOKEN, oneTimeToken) }
        setResult(RESULT_OK, data)
    }

    private fun handleLoginCanceled() {
        setResult(RESULT_CANCELED)
    }

    companion object {
        internal const val KEY_SAML_LOGIN_URL = "SAMLLoginUrl"
        internal const val KEY_AUTH_STARTED = "AuthenticationStarted"
        internal const val RESULT_ONE_TIME_TOKEN = "OneTimeToken"
        fun createStartIntent(context: Context, samlLoginUrl: URL): Intent {
            return Intent(context, SAMLIdpLoginActivity::class.java).apply {
                putExtra(KEY_SAML_LOGIN_URL, samlLoginUrl.toString())
            }
        }

        fun createResponseHandlingIntent(context: Context, responseUri: Uri): Intent {
            return Intent(context, SAMLIdpLoginActivity::class.java).apply {
                data = responseUri
                // CLEAR_TOP together with SINGLE_TOP delivers the redirect to the waiting instance
                // through onNewIntent instead of creating a new one.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
        }
    }
}
