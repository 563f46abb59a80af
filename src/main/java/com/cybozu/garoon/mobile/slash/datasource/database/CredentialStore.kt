/*
 * Keeps the login request token and credential configuration as JSON strings in an encrypted
 * preferences DataStore and reads them back for the two loader interfaces. Save and clear first
 * switch to the injected IO dispatcher, then block on each DataStore call with runBlocking. The
 * store is seeded from the injected SharedPreferences through a migration. Loads return null for
 * an absent key and wrap any read or decode failure in UnexpectedCredentialConfigurationError.
 */
package com.cybozu.garoon.mobile.slash.datasource.database

import android.content.Context
import android.content.SharedPreferences
import android.webkit.CookieManager

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import com.cybozu.datastore.crypto.preferences.encryptedPreferencesDataStore
import com.cybozu.garoon.mobile.slash.datasource.network.login.RequestToken
import com.cybozu.garoon.mobile.slash.di.CredentialPrefs
import com.cybozu.garoon.mobile.slash.di.Dispatcher
import com.cybozu.garoon.mobile.slash.di.SlashDispatchers

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

@Singleton
class CredentialStore @Inject constructor(
    private val cookieManager: CookieManager,
    @CredentialPrefs prefs: SharedPreferences,
    private val json: Json,
    @ApplicationContext
    private val context: Context,
    @Dispatcher(slashDispatcher = SlashDispatchers.IO)
    private val coroutineDispatcher: CoroutineDispatcher
) : CredentialConfigurationLoader, RequestTokenLoader {
    /**
     * A corrupted store file is replaced by empty preferences, so both loads then return null
     * instead of throwing. The migration copies entries from prefs on first access.
     */
    private val Context.datastore by encryptedPreferencesDataStore(
        name = "credential_store",
        aliasName = "credential_store_key",
        corruptionHandler = ReplaceFileCorruptionHandler {
            emptyPreferences()
        },
        produceMigrations = { context -> listOf(SharedPreferencesMigration({ prefs })) }
    )

    /**
     * Both keys go in one edit. Cookies are cleared only after that edit completes, so a failed
     * edit leaves the cookies in place.
     */
    suspend fun clear() {
        withContext(coroutineDispatcher) {
            context.datastore.edit {
                it.clear()
            }
            clearCookies()
        }
    }

    fun clearCookies() {
        cookieManager.apply {
            // Passing null means no callback is registered. Flush then writes the removal to
            // persistent storage.
            removeAllCookies(null)
            flush()
        }
    }

    /**
     * Two separate edits run, token first. If the configuration write fails, the new token stays
     * stored beside the old configuration.
     */
    suspend fun save(requestToken: RequestToken, config: CredentialConfiguration) {
        withContext(coroutineDispatcher) {
            saveRequestToken(requestToken)
            saveCredentialConfiguration(config)
        }
    }

    private fun saveCredentialConfiguration(config: CredentialConfiguration) {
        // runBlocking holds the current thread until the edit completes. When called from save,
        // that thread belongs to the IO dispatcher.
        runBlocking {
            context.datastore.edit {
                it[CREDENTIAL_CONFIGURATION_KEY] =
                    json.encodeToString(
                        serializer<CredentialConfiguration>(),
                        config
                    )
            }
        }
    }

    private fun saveRequestToken(requestToken: RequestToken) {
        runBlocking {
            context.datastore.edit {
                it[REQUEST_TOKEN_KEY] =
                    json.encodeToString(
                        serializer<RequestToken>(),
                        requestToken
                    )
            }
        }
    }

    /**
     * Only the first emitted snapshot is read. A stored literal "null" decodes to null through the
     * nullable serializer.
     */
    override fun loadConfig(): CredentialConfiguration? {
        return runCatching {
            val config = runBlocking {
                context.datastore.data.first()[CREDENTIAL_CONFIGURATION_KEY]
            } ?: return null
            json.decodeFromString(serializer<CredentialConfiguration?>(), config)
        }.getOrElse { exception ->
            throw UnexpectedCredentialConfigurationError(exception)
        }
    }

    override fun loadRequestToken(): RequestToken? {
        return runCatching {
            // Failures here are also wrapped as UnexpectedCredentialConfigurationError.
            val requestToken = runBlocking {
                context.datastore.data.first()[REQUEST_TOKEN_KEY]
            } ?: return null
            json.decodeFromString(serializer<RequestToken?>(), requestToken)
        }.getOrElse { exception ->
            throw UnexpectedCredentialConfigurationError(exception)
        }
    }

    companion object {
        /**
         * Each private key shares its name with the public constant after it. Renaming one without
         * the other makes them point to different entries.
         */
        private val REQUEST_TOKEN_KEY = stringPreferencesKey("requestTokenKey")
        const val requestTokenKey = "requestTokenKey"
        private val CREDENTIAL_CONFIGURATION_KEY = stringPreferencesKey("credentialConfigurationKey")
        const val credentialConfigurationKey = "credentialConfigurationKey"
    }
}
