package com.cybozu.garoon.mobile.slash.di

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

import kotlinx.serialization.json.Json

/**
 * Dagger/Hilt module that provides encrypted SharedPreferences and a shared JSON parser.
 */
@Module
class SharedPrefsModule {
    /**
     * Provides encrypted SharedPreferences for storing authentication step parameters.
     */
    @Provides
    @Singleton
    @AuthStepParamPrefs
    fun provideAuthStepParamSharedPrefs(
        @ApplicationContext context: Context
    ): SharedPreferences {
        // A MasterKey.Builder with no explicit alias uses the library's default keystore alias, so
        // both prefs files share one master key. Renaming "auth_step_params" leaves previously
        // stored step parameters unreachable.
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        // DATA PROTECTION: Store in EncryptedSharedPreferences
        return EncryptedSharedPreferences.create(
            context,
            "auth_step_params",
            masterKey,
            // AES256_SIV: deterministic encryption of preference keys.
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            // AES256_GCM: authenticated encryption of preference values.
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /**
     * Provides encrypted SharedPreferences for storing credentials.
     */
    @Provides
    @Singleton
    @CredentialPrefs
    fun provideCredentialSharedPrefs(
        @ApplicationContext context: Context
    ): SharedPreferences {
        // Credentials live in their own file, so their keys never collide with step parameters.
        // Renaming "credentials" leaves stored credentials unreachable.
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        // DATA PROTECTION: Store in EncryptedSharedPreferences
        return EncryptedSharedPreferences.create(
            context,
            // Prefs filename
            "credentials",
            masterKey,
            // AES256_SIV: deterministic encryption of preference keys.
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            // AES256_GCM: authenticated encryption of preference values.
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /**
     * Decoding skips JSON keys the target class does not declare instead of throwing, so extra
     * fields in the input don't break parsing.
     */
    @Provides
    @Singleton
    fun provideJson(): Json = Json { ignoreUnknownKeys = true }
}
