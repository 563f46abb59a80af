/*
 * Preview lambdas for the bulletin topic footer; the Surface variant calls the bare one, so both
 * show the same fake topic that allows comments.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.cybozu.garoon.mobile.core.model.fake.createFakeBulletinTopicDetail
import com.cybozu.garoon.mobile.feature.bulletin.detail.fake.toFakeUiTopic

/**
 * Preview content for [BulletinTopicFooter], built from a fake topic and
 * wrapped in a [Surface].
 */
internal object ComposableSingletonsBulletinTopicFooter {
    /**
     * Each callback is a no-op lambda held by remember, so the footer receives the same instances
     * on every recomposition.
     */
    val bulletinTopicFooter: @Composable () -> Unit =
        {
            val topic =
                createFakeBulletinTopicDetail(canPostComment = true)
                    .toFakeUiTopic()
            BulletinTopicFooter(
                topic,
                null,
                remember { {} },
                remember { {} },
            )
        }

    /**
     * Surface supplies a themed background and content colour around the footer.
     */
    val bulletinTopicFooterSurface: @Composable () -> Unit =
        {
            Surface {
                bulletinTopicFooter()
            }
        }
}
