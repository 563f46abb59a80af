/*
 * Holds no state or logic; it only provides RESET_CREDENTIAL_KEY, the shared "reset_credential"
 * key.
 */
package com.cybozu.garoon.mobile.feature.authentication.reauthentication

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ResetCredentialViewModel
    @Inject
    constructor() : ViewModel() {
        companion object {
            const val RESET_CREDENTIAL_KEY = "reset_credential"
        }
    }
