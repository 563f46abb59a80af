/*
 * Invalidates the comment paging source if one is set, and yields null when it is absent.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

internal class RefreshWithErrorAction(private val viewModel: BulletinDetailViewModel) { suspend operator fun invoke(): Unit? = viewModel.bulletinCommentPagingSource?.invalidate() }
