package com.cybozu.garoon.mobile.feature.widget_bulletin

import com.cybozu.garoon.mobile.core.model.bulletin_widget.WidgetBulletinNotices

/**
 * State of the bulletin widget: Error keeps only an errorCode string; Success wraps the notices.
 */
sealed interface BulletinNoticeUiState {
    data object Loading : BulletinNoticeUiState

    data class Error(
        val errorCode: String,
    ) : BulletinNoticeUiState

    data class Success(
        val notices: WidgetBulletinNotices,
    ) : BulletinNoticeUiState
}
