/*
 * Models the bulletin topic detail screen as one of four states, and only Success can allow
 * commenting, by taking the flag from the loaded topic detail.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import com.cybozu.garoon.mobile.core.ui.GaroonUiError

sealed interface BulletinTopicDetailUiState {
    val canPostComment: Boolean

    data object Initial : BulletinTopicDetailUiState {
        override val canPostComment: Boolean = false
    }

    data object Loading : BulletinTopicDetailUiState {
        override val canPostComment: Boolean = false
    }

    data class Success(val uiTopicDetail: UiBulletinTopicDetail) : BulletinTopicDetailUiState {
        /**
         * Evaluated once when this state is constructed, so calling copy with new detail
         * recomputes the flag from that detail.
         */
        override val canPostComment: Boolean = uiTopicDetail.topicDetail.canPostComment
    }

    data class Error(val garoonUiError: GaroonUiError) : BulletinTopicDetailUiState {
        override var canPostComment: Boolean = false
            private set
    }
}
