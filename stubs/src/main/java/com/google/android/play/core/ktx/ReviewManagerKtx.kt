// Stand-in for com.google.android.play:review-ktx, which no registry serves: only the two members
// the app calls, handing on to the served ReviewManager's tasks. Compiled with the app's code.
package com.google.android.play.core.ktx

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.tasks.await

/** The review flow steps asked for, in order ("request", "launch"): without a store nothing shows, so the host reads them here. */
val askedReviewFlow = CopyOnWriteArrayList<String>()

/** Requests a review flow; fails as the underlying task fails (for example when no store is installed). */
suspend fun ReviewManager.requestReview(): ReviewInfo = requestReviewFlow().also { askedReviewFlow += "request" }.await()

/** Launches the review flow for reviewInfo and returns when it has finished. */
suspend fun ReviewManager.launchReview(activity: Activity, reviewInfo: ReviewInfo) {
    launchReviewFlow(activity, reviewInfo).also { askedReviewFlow += "launch" }.await()
}
