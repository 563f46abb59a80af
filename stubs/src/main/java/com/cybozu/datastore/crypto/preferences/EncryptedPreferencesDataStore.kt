/*
 * Stand-in for the app maker's unpublished encrypted-preferences DataStore library
 * (com.cybozu.datastore.crypto.preferences), which no package registry serves. It offers only what
 * the app calls: encryptedPreferencesDataStore, a property delegate like androidx's
 * preferencesDataStore. The whole preferences file is encrypted with AES-256-GCM (javax.crypto);
 * the key is random, made on first use and kept in the app's no-backup files directory under
 * aliasName, so it also runs under Robolectric, which has no AndroidKeyStore.
 */
package com.cybozu.datastore.crypto.preferences

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.core.okio.OkioSerializer
import androidx.datastore.core.okio.OkioStorage
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesSerializer
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File
import java.security.GeneralSecurityException
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.FileSystem
import okio.Path.Companion.toOkioPath

/**
 * Creates a property delegate for a single encrypted preferences DataStore named [name], kept in
 * the same file as androidx's preferencesDataStore(name) would use. Declare it once at the top
 * level or in a singleton, as with preferencesDataStore.
 */
fun encryptedPreferencesDataStore(
    name: String,
    aliasName: String,
    corruptionHandler: ReplaceFileCorruptionHandler<Preferences>? = null,
    produceMigrations: (Context) -> List<DataMigration<Preferences>> = { listOf() },
): ReadOnlyProperty<Context, DataStore<Preferences>> =
    EncryptedPreferencesDataStoreDelegate(name, aliasName, corruptionHandler, produceMigrations)

private class EncryptedPreferencesDataStoreDelegate(
    private val name: String,
    private val aliasName: String,
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
) : ReadOnlyProperty<Context, DataStore<Preferences>> {
    private val lock = Any()

    @Volatile
    private var instance: DataStore<Preferences>? = null

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> =
        instance ?: synchronized(lock) {
            instance ?: run {
                val context = thisRef.applicationContext
                PreferenceDataStoreFactory.create(
                    storage = OkioStorage(
                        fileSystem = FileSystem.SYSTEM,
                        serializer = EncryptedPreferencesSerializer(
                            keyFile = File(File(context.noBackupFilesDir, KEY_DIRECTORY), "$aliasName.key"),
                        ),
                        producePath = { context.preferencesDataStoreFile(name).absoluteFile.toOkioPath() },
                    ),
                    corruptionHandler = corruptionHandler,
                    migrations = produceMigrations(context),
                    scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
                ).also { instance = it }
            }
        }
}

/**
 * Writes the plain preferences encoding as one AES-GCM message: a fresh 12-byte IV, then the
 * ciphertext with its tag. A file that does not decrypt (changed, truncated, or made with another
 * key) is reported as corrupt.
 */
private class EncryptedPreferencesSerializer(
    private val keyFile: File,
) : OkioSerializer<Preferences> {
    private val key: SecretKey by lazy { loadOrCreateKey() }

    override val defaultValue: Preferences
        get() = PreferencesSerializer.defaultValue

    override suspend fun readFrom(source: BufferedSource): Preferences {
        val message = source.readByteArray()
        val plain = try {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(TAG_BITS, message, 0, IV_BYTES))
            cipher.doFinal(message, IV_BYTES, message.size - IV_BYTES)
        } catch (e: GeneralSecurityException) {
            throw CorruptionException("Cannot decrypt the preferences file.", e)
        } catch (e: IllegalArgumentException) {
            throw CorruptionException("The preferences file is too short.", e)
        }
        return PreferencesSerializer.readFrom(Buffer().write(plain))
    }

    override suspend fun writeTo(t: Preferences, sink: BufferedSink) {
        val plain = Buffer().also { PreferencesSerializer.writeTo(t, it) }.readByteArray()
        val iv = ByteArray(IV_BYTES).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(TAG_BITS, iv))
        sink.write(iv)
        sink.write(cipher.doFinal(plain))
    }

    private fun loadOrCreateKey(): SecretKey {
        if (keyFile.exists()) {
            return SecretKeySpec(keyFile.readBytes(), ALGORITHM)
        }
        val key = KeyGenerator.getInstance(ALGORITHM).apply { init(KEY_BITS) }.generateKey()
        keyFile.parentFile?.mkdirs()
        // Written beside and then renamed, so a crash never leaves a partial key behind.
        val temporary = File(keyFile.parentFile, "${keyFile.name}.tmp")
        temporary.writeBytes(key.encoded)
        check(temporary.renameTo(keyFile)) { "Cannot store the key in $keyFile" }
        return key
    }
}

private const val KEY_DIRECTORY = "encrypted_datastore_keys"
private const val ALGORITHM = "AES"
private const val TRANSFORMATION = "AES/GCM/NoPadding"
private const val KEY_BITS = 256
private const val IV_BYTES = 12
private const val TAG_BITS = 128
