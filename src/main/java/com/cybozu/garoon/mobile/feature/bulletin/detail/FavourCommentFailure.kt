/*
 * Reports a failed comment favour as an error snackbar.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

/**
 * コメントへの「いいね」失敗時、FavourUiError を SnackbarEvent.Error として通知する。
 */
internal suspend fun favourCommentFailure(
    model: BulletinDetailViewModel,
) {
    // Always the fixed FavourUiError, since no cause is passed in.
    model._snackbarEvent.send(BulletinDetailSnackbarEvent.Error(FavourUiError))
}
