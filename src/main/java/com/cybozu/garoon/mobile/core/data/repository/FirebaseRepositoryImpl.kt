/*
 * Turns the Firebase Cloud Messaging token lookup into a suspending call, so callers get the
 * device key back as a plain String.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.repository.FirebaseRepository
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class FirebaseRepositoryImpl @Inject constructor(
    private val firebaseMessaging: FirebaseMessaging,
) : FirebaseRepository {
    override suspend fun getDeviceKey(): String {
        // The coroutine stays suspended until one of the three task listeners fires. Success
        // resumes with the token, and failure rethrows the task's own exception.
        return suspendCancellableCoroutine { continuation ->
            firebaseMessaging.token
                .addOnSuccessListener {
                    continuation.resume(it)
                }
                .addOnFailureListener {
                    continuation.resumeWithException(it)
                }
                .addOnCanceledListener {
                    // A cancelled task becomes an exception, so cancellation also ends the wait
                    // instead of leaving the caller suspended.
                    continuation.resumeWithException(Exception("Firebase Task was cancelled"))
                }
        }
    }
}
