/*
 * Reports a failed comment deletion to the UI as an error snackbar.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import com.cybozu.garoon.mobile.feature.bulletin.topic.toGaroonUiError

/**
 * コメント削除失敗時、エラーを SnackbarEvent.Error として通知する。
 */
internal suspend fun deleteCommentFailure(
    model: BulletinDetailViewModel,
    e: Throwable,
) {
    // The exception is mapped with toGaroonUiError before being wrapped.
    model._snackbarEvent.send(BulletinDetailSnackbarEvent.Error(e.toGaroonUiError()))
}
