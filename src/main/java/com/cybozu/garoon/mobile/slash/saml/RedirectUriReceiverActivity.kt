/*
 * Receives a redirect URI and forwards it to SAMLIdpLoginActivity when the injected policy allows
 * it. The activity shows nothing itself and finishes in onCreate.
 */
package com.cybozu.garoon.mobile.slash.saml

import android.os.Bundle
import androidx.activity.ComponentActivity

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint(ComponentActivity::class)
class RedirectUriReceiverActivity : Hilt_RedirectUriReceiverActivity() {

    @Inject
    lateinit var policy: SAMLRedirectUriPolicy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val redirectUri = intent?.data
        // A missing URI, or one the policy rejects, is dropped without any notice, and the
        // activity still finishes.
        if (redirectUri != null && policy.isAllowed(redirectUri)) {
            val i = SAMLIdpLoginActivity.createResponseHandlingIntent(this, redirectUri)
            startActivity(i)
        }
        finish()
    }
}
