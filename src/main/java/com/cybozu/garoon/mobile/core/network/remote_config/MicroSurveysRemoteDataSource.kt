/*
 * Streams micro surveys from Firebase Remote Config to collectors as lists parsed from one JSON
 * key. Each collection first fetches and activates the config and sends whatever is active. It
 * then listens for real-time updates and sends fresh, non-empty lists only when that key changes.
 * The listener is removed when the collector stops.
 */
package com.cybozu.garoon.mobile.core.network.remote_config

import com.cybozu.garoon.mobile.core.model.micro_survey.MicroSurvey
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.get
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow

class MicroSurveysRemoteDataSource
@Inject constructor(
    private val remoteConfig: FirebaseRemoteConfig
) {
    val microSurveys: Flow<List<MicroSurvey>> = callbackFlow {
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener {
                // Runs whether the fetch succeeded or failed, so the currently active value is
                // still sent, possibly as an empty list.
                trySend(
                    remoteConfig.getMicroSurveys()
                )
            }

        val handle = remoteConfig.addOnConfigUpdateListener(
            object : ConfigUpdateListener {
                override fun onError(error: FirebaseRemoteConfigException) = Unit
                override fun onUpdate(configUpdate: ConfigUpdate) {
                    // Real-time updates are fetched but not live until activate(), so reading
                    // before activation would return old values.
                    if (configUpdate.updatedKeys.contains(MICRO_SURVEY_KEY)) {
                        remoteConfig
                            .activate()
                            .addOnCompleteListener {
                                val microSurveys = remoteConfig.getMicroSurveys()
                                // Empty lists, including unparseable JSON, are dropped here, so
                                // collectors keep the last list they received.
                                if (microSurveys.isNotEmpty()) {
                                    trySend(microSurveys)
                                }
                            }
                    }
                }
            }
        )
        // Suspends until the collector cancels, then unregisters the update listener.
        awaitClose {
            handle.remove()
        }
    }
}

private const val MICRO_SURVEY_KEY = "MicroSurvey"

private fun FirebaseRemoteConfig.getMicroSurveys(): List<MicroSurvey> {
    val microSurveyJson = get(MICRO_SURVEY_KEY).asString()
    // Any exception from parsing becomes an empty list instead of failing the flow.
    return runCatching {
        MicroSurvey.fromJson(microSurveyJson)
    }.getOrElse {
        emptyList()
    }
}
