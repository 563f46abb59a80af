/*
 * On any failure, still flags the initial mark-as-read step complete and leaves the read flag
 * untouched.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

@Suppress("unused")
internal class MarkAsReadErrorHandler(private val viewModel: BulletinDetailViewModel) { suspend operator fun invoke(e: Throwable) { viewModel._initMarkAsReadComplete.value = true } }
