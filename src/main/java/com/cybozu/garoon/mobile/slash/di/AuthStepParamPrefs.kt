package com.cybozu.garoon.mobile.slash.di

import javax.inject.Qualifier

/**
 * Qualifier to distinguish authentication step parameter SharedPreferences from other
 * SharedPreferences instances like [CredentialPrefs].
 *
 * Used for Hilt dependency injection to provide the correct SharedPreferences instance.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AuthStepParamPrefs
