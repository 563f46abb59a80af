/*
 * Connects the Activity Result API to SAMLIdpLoginActivity using a PKCE pair. createIntent builds
 * the login URL from the environment, the product name and a challenge derived from the code
 * verifier and the product secret. parseResult returns that same verifier with the token, so
 * SAMLAuthenticator can finish the exchange.
 */
package com.cybozu.garoon.mobile.slash.saml

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import java.net.URL

class SAMLIdpLoginContract(
    private val environment: URL,
    private val product: SAMLSupportProduct,
    private val codeVerifier: CodeVerifier = CodeVerifier()
) : ActivityResultContract<Unit, SAMLIdpLoginResult>() {
    override fun createIntent(context: Context, input: Unit): Intent {
        val challenge = CodeChallenge(codeVerifier, product.secretCode)
        val url = URL("$environment/login?mobile=${product.productName}" +
                "&codeChallenge=${challenge.value}")
        return SAMLIdpLoginActivity.createStartIntent(context, url)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): SAMLIdpLoginResult {
        return when (resultCode) {
            Activity.RESULT_OK -> intent?.getStringExtra(SAMLIdpLoginActivity.RESULT_ONE_TIME_TOKEN).let {
                when (it) {
                    null -> SAMLIdpLoginResult.Failure(SAMLIdpLoginError.InvalidCallbackURL)
                    else -> SAMLIdpLoginResult.Success(codeVerifier, it)
                }
            }
            Activity.RESULT_CANCELED -> SAMLIdpLoginResult.Failure(SAMLIdpLoginError.UserCancelled)
            else -> SAMLIdpLoginResult.Failure(SAMLIdpLoginError.Unsupported)
        }
    }
}
