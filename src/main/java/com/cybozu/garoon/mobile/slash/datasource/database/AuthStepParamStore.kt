/*
 * Keeps the parameters that one login step hands to a later step, in an encrypted preferences
 * DataStore. save serializes a step parameter to JSON and stores it under a key made from its
 * step's name, so saving again for the same step replaces the earlier value. Each typed load
 * method reads the latest snapshot, decodes the entry for its step into the matching AuthStepParam
 * subtype and turns any failure into UnexpectedAuthStepParamError. A load only succeeds after save
 * has stored that step, and clear removes the entries of every step.
 */
package com.cybozu.garoon.mobile.slash.datasource.database

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.cybozu.datastore.crypto.preferences.encryptedPreferencesDataStore
import com.cybozu.garoon.mobile.slash.di.AuthStepParamPrefs
import com.cybozu.garoon.mobile.slash.di.Dispatcher
import com.cybozu.garoon.mobile.slash.di.SlashDispatchers
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * ログイン手順間のパラメータを保管するためのストア
 */
@Singleton
class AuthStepParamStore @Inject constructor(
    @AuthStepParamPrefs prefs: SharedPreferences,
    private val json: Json,
    @ApplicationContext internal val context: Context,
    @Dispatcher(slashDispatcher = SlashDispatchers.IO) private val coroutineDispatcher: CoroutineDispatcher,
) {

    /**
     * The stored file is encrypted under the given alias. A corrupted file is replaced by empty
     * preferences, so later loads fail as "not saved" rather than crashing on read. Values in the
     * injected SharedPreferences are moved into the DataStore by the migration.
     */
    private val Context.datastore by encryptedPreferencesDataStore(
        name = "auth_step_param_store",
        aliasName = "auth_step_param_store_key",
        corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
        produceMigrations = { listOf(SharedPreferencesMigration({ prefs })) }
    )

    /**
     * Removes every stored step parameter, so each load fails until its step is saved again.
     */
    suspend fun clear() {
        // Runs the write on the injected IO dispatcher rather than on the caller's thread.
        withContext(coroutineDispatcher) {
            context.datastore.edit { prefs ->
                prefs.clear()
            }
        }
    }

    /**
     * ステップパラメータを保存する。
     * 
     * @param stepParam 保存するステップパラメータ
     */
    suspend fun save(stepParam: AuthStepParam) {
        withContext(coroutineDispatcher) {
            // Encoding happens before the edit, so a serialization error is thrown before anything
            // is written.
            val paramStr = json.encodeToString(stepParam)
            // The key is the step's name, so each step holds at most one entry and the newest save
            // wins.
            context.datastore.edit { prefs ->
                prefs[stringPreferencesKey(stepParam.step.name)] = paramStr
            }
        }
    }

    /**
     * ConnectionSettingのステップパラメータを取得する。
     * 事前にsaveで保存されていない場合、UnexpectedAuthStepParamErrorがスローされる。
     * 
     * @return ステップパラメータ
     */
    fun loadConnectionSettingParam(): AuthStepParam.ConnectionSetting =
        getStepParam<AuthStepParam.ConnectionSetting>(AuthStep.ConnectionSetting)

    /**
     * BasicAuthのステップパラメータを取得する。
     * 事前にsaveで保存されていない場合、UnexpectedAuthStepParamErrorがスローされる。
     * 
     * @return ステップパラメータ
     */
    fun loadBasicAuthParam(): AuthStepParam.BasicAuth =
        getStepParam<AuthStepParam.BasicAuth>(AuthStep.BasicAuth)

    /**
     * ClientCertificateのステップパラメータを取得する。
     * 事前にsaveで保存されていない場合、UnexpectedAuthStepParamErrorがスローされる。
     *
     * @return ステップパラメータ
     */
    fun loadClientCertificateParam(): AuthStepParam.ClientCertificate =
        getStepParam<AuthStepParam.ClientCertificate>(AuthStep.ClientCertificate)

    /**
     * ClientCertificatePfxのステップパラメータを取得する。
     * 事前にsaveで保存されていない場合、UnexpectedAuthStepParamErrorがスローされる。
     *
     * @return ステップパラメータ
     */
    fun loadClientCertificatePfxParam(): AuthStepParam.ClientCertificatePfx =
        getStepParam<AuthStepParam.ClientCertificatePfx>(AuthStep.ClientCertificatePfx)

    /**
     * UsernamePasswordLoginのステップパラメータを取得する。
     * 事前にsaveで保存されていない場合、UnexpectedAuthStepParamErrorがスローされる。
     * 
     * @return ステップパラメータ
     */
    fun loadUsernamePasswordParam(): AuthStepParam.UsernamePasswordLogin =
        getStepParam<AuthStepParam.UsernamePasswordLogin>(AuthStep.UsernamePasswordLogin)

    /**
     * PasswordResetのステップパラメータを取得する。
     * 事前にsaveで保存されていない場合、UnexpectedAuthStepParamErrorがスローされる。
     * 
     * @return ステップパラメータ
     */
    fun loadPasswordResetParam(): AuthStepParam.PasswordReset =
        getStepParam<AuthStepParam.PasswordReset>(AuthStep.PasswordReset)

    /**
     * TwoFactorAuthのステップパラメータを取得する。
     * 事前にsaveで保存されていない場合、UnexpectedAuthStepParamErrorがスローされる。
     * 
     * @return ステップパラメータ
     */
    fun loadTwoFactorAuthParam(): AuthStepParam.TwoFactorAuth =
        getStepParam<AuthStepParam.TwoFactorAuth>(AuthStep.TwoFactorAuth)

    /**
     * SAMLのステップパラメータを取得する。
     * 事前にsaveで保存されていない場合、UnexpectedAuthStepParamErrorがスローされる。
     *
     * @return ステップパラメータ
     */
    fun loadSAMLAuthParam(): AuthStepParam.SAML =
        getStepParam<AuthStepParam.SAML>(AuthStep.SAML)

    /**
     * ステップパラメータを取得する。
     * 事前にsaveで保存されていない場合、UnexpectedAuthStepParamErrorがスローされる。
     * 
     * @param step 対応する画面のステップ
     * @return ステップパラメータ
     */
    private inline fun<reified SP: AuthStepParam> getStepParam(step: AuthStep): SP = try {
        // This is the same key that save built from stepParam.step.name, so the lookup matches
        // what save stored for this step.
        val key = stringPreferencesKey(step.name)
        // Blocks the calling thread until the first snapshot is read, without switching to
        // coroutineDispatcher. A missing key gives null, which becomes the IllegalStateException
        // below.
        val paramStr = runBlocking { context.datastore.data.first()[key] }
            ?: throw IllegalStateException("${step.name} must be saved in the previous step.")
        // Decodes into the caller's reified subtype. JSON that does not fit SP throws here and is
        // wrapped like the missing-key case.
        json.decodeFromString<SP>(paramStr)
    } catch (t: Throwable) {
        // Every failure is rethrown as this one type with the cause kept: a missing entry, a read
        // error or a decode error.
        throw UnexpectedAuthStepParamError(t)
    }
}
