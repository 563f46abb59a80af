package com.cybozu.garoon.mobile.slash.di

import javax.inject.Qualifier

/**
 * Qualifier to distinguish credential SharedPreferences from other SharedPreferences instances
 * like [AuthStepParamPrefs].
 *
 * Used for Hilt dependency injection to provide the correct SharedPreferences instance.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class CredentialPrefs
