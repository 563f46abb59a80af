/*
 * Publishes Android remote announcements from Firebase Remote Config as a flow of parsed lists.
 * Collecting it fetches and activates the config and sends the current announcements once that
 * task ends. Afterwards it subscribes to real-time config updates and resends the list only when
 * the announcement key changed and the result is non-empty. Cancelling collection removes that
 * subscription.
 */
package com.cybozu.garoon.mobile.core.network.remote_config

import com.cybozu.garoon.mobile.core.model.announcement.RemoteAnnouncement
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.get
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow

class RemoteAnnouncementsRemoteDataSource
@Inject constructor(
    private val remoteConfig: FirebaseRemoteConfig
) {
    val remoteAnnouncements: Flow<List<RemoteAnnouncement>> = callbackFlow {
        remoteConfig
            .fetchAndActivate()
            .addOnCompleteListener {
                // Fires on both success and failure of the fetch, so collectors always get an
                // initial list, which may be empty.
                trySend(remoteConfig.getRemoteAnnouncement())
            }

        val handle = remoteConfig.addOnConfigUpdateListener(
            object : ConfigUpdateListener {
                override fun onError(error: FirebaseRemoteConfigException) = Unit
                override fun onUpdate(configUpdate: ConfigUpdate) {
                    // Changes to unrelated keys are skipped; activate() is required before the new
                    // value can be read.
                    if (configUpdate.updatedKeys.contains(REMOTE_ANNOUNCEMENT_KEY)) {
                        remoteConfig
                            .activate()
                            .addOnCompleteListener {
                                // Empty or unparseable results are not sent, leaving collectors
                                // with the previous announcements.
                                if (remoteConfig.getRemoteAnnouncement().isNotEmpty()) {
                                    trySend(remoteConfig.getRemoteAnnouncement())
                                }
                            }
                    }
                }
            }
        )
        // Holds the channel open until cancellation, then detaches the listener.
        awaitClose {
            handle.remove()
        }
    }
}

private const val REMOTE_ANNOUNCEMENT_KEY = "RemoteAnnouncement_Android"

private fun FirebaseRemoteConfig.getRemoteAnnouncement(): List<RemoteAnnouncement> {
    val announcementJson = get(REMOTE_ANNOUNCEMENT_KEY).asString()
    // A malformed JSON value yields an empty list rather than an error.
    return runCatching {
        RemoteAnnouncement.fromJson(announcementJson)
    }.getOrElse {
        emptyList()
    }
}
