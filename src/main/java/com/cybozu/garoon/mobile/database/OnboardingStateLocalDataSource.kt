/*
 * Reads and writes one boolean flag in a Preferences DataStore and maps it to OnboardingState.
 * setShown stores true and clear removes every key. Collectors of onboardingState see each change.
 */
package com.cybozu.garoon.mobile.database

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import com.cybozu.garoon.mobile.core.model.onboarding.OnboardingState
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * オンボーディング画面の表示を管理するデータストアへアクセスするローカルデータソース
 */
class OnboardingStateLocalDataSource @Inject constructor(
    @ApplicationContext private val context: Context
) {
    val onboardingState: Flow<OnboardingState> = context.onboardingStateDataStore.data.map {
        // A missing key reads as null and goes to the else branch, so a fresh or cleared store
        // emits NotShown.
        when (it[IS_SHOWN_KEY]) {
            true -> OnboardingState.Shown
            else -> OnboardingState.NotShown
        }
    }

    suspend fun setShown() {
        // edit applies the change as one atomic transaction, after which onboardingState emits
        // Shown.
        context.onboardingStateDataStore.edit {
            it[IS_SHOWN_KEY] = true
        }
    }

    /**
     * データストアのデータをクリアします。
     */
    suspend fun clear() {
        context.onboardingStateDataStore.edit {
            it.clear()
        }
    }

    companion object {
        private val IS_SHOWN_KEY = booleanPreferencesKey("is_shown_key")
    }
}

/**
 * If the file is corrupted, it is replaced with empty preferences, so the flag reads as NotShown
 * again.
 */
internal val Context.onboardingStateDataStore by preferencesDataStore(
    name = "onboading_flag",
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() }
)
