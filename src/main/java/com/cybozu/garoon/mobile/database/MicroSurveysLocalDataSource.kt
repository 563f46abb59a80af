/*
 * Records which micro surveys the user answered or postponed, in a Preferences DataStore, and
 * exposes a flow of survey ids to hide. Answered ids stay in one string set indefinitely.
 * Postponed surveys are stored as "id|epochMillis" strings and count as hidden only while under 24
 * hours old. consume sends each survey to one of the two edit paths on the injected IO dispatcher,
 * and clear empties the store.
 */
package com.cybozu.garoon.mobile.database

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers
import com.cybozu.garoon.mobile.core.model.micro_survey.MicroSurvey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.time.Clock
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

@Singleton
class MicroSurveysLocalDataSource @Inject constructor(
    @ApplicationContext private val context: Context,
    @Dispatcher(GaroonDispatchers.IO) private val coroutineDispatcher: CoroutineDispatcher,
) {
    private val postponedSurveyEntries: Flow<List<PostponedSurveyEntry>> = context.datastore
        .data.map {
            val entries = it[POSTPONED_SURVEY_ENTRY_KEY] ?: emptySet()
            entries.map { entry ->
                val split = entry.split(POSTPONED_SEPARATOR)
                // An entry "s1|5000" becomes id "s1" with postponedAtMillis 5000.
                PostponedSurveyEntry(split[0], split[1].toLong())
            }
        }

    private val temporarilyHiddenPostponedSurveyIds: Flow<Set<String>> = postponedSurveyEntries
        .map { entries ->
            val now = Clock.System.now().toEpochMilliseconds()
            // With now at 90,000,000 and postponedAtMillis 5,000, the age is 89,995,000 ms, which
            // is not below 86,400,000, so that survey is no longer hidden.
            entries.filter {
                (now - it.postponedAtMillis) < POSTPONED_DURATION_MILLIS
            }.map { it.id }.toSet()
        }

    private val answeredSurveyIds: Flow<Set<String>> = context.datastore.data.map {
        it[ANSWERED_SURVEY_ID_KEY] ?: emptySet()
    }

    /**
     * Emits the union of both sets whenever either source emits.
     */
    val hiddenSurveyIds: Flow<Set<String>> = combine(
        temporarilyHiddenPostponedSurveyIds,
        answeredSurveyIds,
    ) { postponedSurveyIds, answeredSurveyIds ->
        postponedSurveyIds + answeredSurveyIds
    }

    /**
     * true hides the survey for 24 hours; false hides it permanently.
     */
    suspend fun consume(microSurvey: MicroSurvey, postponed: Boolean) {
        if (postponed) {
            addPostponedSurvey(microSurvey)
        } else {
            addAnsweredSurvey(microSurvey)
        }
    }

    private suspend fun addPostponedSurvey(microSurvey: MicroSurvey): Preferences =
        withContext(coroutineDispatcher) {
            context.datastore.edit {
                // Drops any earlier entry for this id, so postponing again restarts the 24 hours
                // instead of adding a second entry; the separator in the prefix keeps "s1" from
                // matching "s10|...".
                val oldEntries = (it[POSTPONED_SURVEY_ENTRY_KEY] ?: emptySet())
                    .filterNot { entry -> entry.startsWith("${microSurvey.id}$POSTPONED_SEPARATOR") }
                val now = Clock.System.now().toEpochMilliseconds()
                it[POSTPONED_SURVEY_ENTRY_KEY] = oldEntries.toSet() +
                    "${microSurvey.id}$POSTPONED_SEPARATOR$now"
            }
        }

    private suspend fun addAnsweredSurvey(microSurvey: MicroSurvey): Preferences =
        withContext(coroutineDispatcher) {
            context.datastore.edit {
                val oldEntries = it[ANSWERED_SURVEY_ID_KEY] ?: emptySet()
                // Set addition leaves the set unchanged if the id is already present.
                it[ANSWERED_SURVEY_ID_KEY] = oldEntries + microSurvey.id
            }
        }

    suspend fun clear() {
        withContext(coroutineDispatcher) {
            // Removes every key in this store, so both answered and postponed surveys become
            // visible again.
            context.datastore.edit { it.clear() }
        }
    }

    companion object {
        private const val POSTPONED_SEPARATOR = "|"

        internal val ANSWERED_SURVEY_ID_KEY = stringSetPreferencesKey("answered_survey_id_key")

        internal val POSTPONED_SURVEY_ENTRY_KEY =
            stringSetPreferencesKey("postponed_survey_entry_key")

        /**
         * 24 hours is 86,400,000 ms.
         */
        internal val POSTPONED_DURATION_MILLIS = 24.toDuration(DurationUnit.HOURS).inWholeMilliseconds
    }
}

/**
 * A corrupt file is replaced with empty preferences, so every survey can be shown again.
 */
private val Context.datastore: DataStore<Preferences> by preferencesDataStore(
    name = "micro_surveys",
    corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = { emptyPreferences() },
    ),
)
