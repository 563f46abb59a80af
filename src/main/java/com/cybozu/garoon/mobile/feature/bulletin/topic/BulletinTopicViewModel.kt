/*
 * Supplies a paged list of bulletin topics for one category, whose ID and name are read from the
 * saved state. The Pager asks createBulletinTopicPagingSource for each new source, and that method
 * records the source so invalidatePagingSource can end it and force a fresh load. Loaded topics
 * are cached in viewModelScope and then mapped to UI models. refreshWithError sends a failure
 * through the delegated reauthentication launcher and retries by invalidating the source.
 */
package com.cybozu.garoon.mobile.feature.bulletin.topic

import android.content.Context

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCategoryId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopic
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher
import com.cybozu.garoon.mobile.feature.bulletin.getCategoryId
import com.cybozu.garoon.mobile.feature.bulletin.getCategoryName
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlin.time.Clock
import kotlin.time.Instant

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone

internal class BulletinTopicViewModel @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val bulletinTopicPagingSourceFactory: BulletinTopicPagingSourceFactory,
    reauthenticationLauncher: ReauthenticationLauncher,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), ReauthenticationLauncher by reauthenticationLauncher {
    private val categoryId: BulletinCategoryId = savedStateHandle.getCategoryId()
    val categoryName: String = savedStateHandle.getCategoryName()

    /**
     * Null until the Pager first builds a source, so invalidating before then does nothing.
     */
    private var bulletinTopicPagingSource: BulletinTopicPagingSource? = null

    /**
     * Captured once, so every topic is formatted against the time this ViewModel was created, even
     * after a refresh.
     */
    private val now: Instant = Clock.System.now()

    /**
     * Read for each mapped item, so a change to the system time zone affects topics mapped after
     * it.
     */
    private fun getTimeZone(): TimeZone {
        return TimeZone.currentSystemDefault()
    }

    val bulletinTopics: Flow<PagingData<UiBulletinTopic>> = Pager(
        config = PagingConfig(pageSize = 100, initialLoadSize = 100),
        pagingSourceFactory = {
            createBulletinTopicPagingSource()
        },
    ).flow
        .cachedIn(viewModelScope)
        .map { pagingData: PagingData<BulletinTopic> ->
            pagingData.map { bulletinTopic: BulletinTopic ->
                bulletinTopic.toUiBulletinTopic(context, now, getTimeZone())
            }
        }

    // Keeps the latest source so it can be invalidated on refresh.
    private fun createBulletinTopicPagingSource(): BulletinTopicPagingSource {
        val pagingSource = bulletinTopicPagingSourceFactory.create(categoryId)
        bulletinTopicPagingSource = pagingSource
        return pagingSource
    }

    fun refreshWithError(cause: Throwable) {
        viewModelScope.launch {
            retryWithAuth(
                cause = cause,
                retryBlock = {
                    invalidatePagingSource()
                },
                onError = {},
            )
        }
    }

    fun invalidatePagingSource() {
        // Invalidation makes the Pager call the factory again, which replaces the stored source.
        bulletinTopicPagingSource?.invalidate()
    }

    fun loggingOnBulletinTopicClick() {
        Firebase.analytics.logEvent("tap_bulletin_board_open", null)
    }
}
