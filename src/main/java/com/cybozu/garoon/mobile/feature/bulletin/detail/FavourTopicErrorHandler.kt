/*
 * Turns any throwable into a favour error event on the view model's snackbar channel.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

internal class FavourTopicErrorHandler(private val viewModel: BulletinDetailViewModel) { suspend operator fun invoke(e: Throwable) { viewModel._snackbarEvent.send(BulletinDetailSnackbarEvent.Error(FavourUiError)) } }
