/*
 * Emits a long version number read from Firebase Remote Config. A first value comes after one
 * fetch-and-activate. After that, a real-time update listener activates and emits again whenever
 * the requirements key changes. The listener stays registered only while the flow is collected.
 */
package com.cybozu.garoon.mobile.core.network.remote_config

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.get
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

private const val REQUIREMENTS_VERSION_KEY = "RequirementsVersion_Android"

class RequirementsVersionRemoteDataSource @Inject constructor(
  private val remoteConfig: FirebaseRemoteConfig
) {
  fun getRequirementsVersion(): Flow<Long> {
    return callbackFlow {
      // The value is emitted when the task completes, whether it succeeded or failed, so a failed
      // fetch still yields the currently active value.
      remoteConfig.fetchAndActivate().addOnCompleteListener {
        trySend(remoteConfig.getRequirementsVersion())
      }

      // Activates and emits again whenever the requirements version key is updated remotely
      val updateListener = object : ConfigUpdateListener {
        override fun onUpdate(configUpdate: ConfigUpdate) {
          // Updates that touch only other keys are ignored, so they cause no activation or extra
          // emission.
          if (REQUIREMENTS_VERSION_KEY in configUpdate.updatedKeys) {
            remoteConfig.activate().addOnCompleteListener {
              trySend(remoteConfig.getRequirementsVersion())
            }
          }
        }

        override fun onError(error: FirebaseRemoteConfigException) {}
      }

      val registration = remoteConfig.addOnConfigUpdateListener(updateListener)

      // This keeps the flow open until the collector cancels, then unregisters the listener so
      // later updates cannot send.
      awaitClose { registration.remove() }
    }
  }
}

private fun FirebaseRemoteConfig.getRequirementsVersion(): Long {
  return get(REQUIREMENTS_VERSION_KEY).asLong()
}
