/*
 * Exposes home applications as flows (a visible list, an invisible list and a changed flag), with
 * suspend calls to set the visible list or clear everything.
 */
package com.cybozu.garoon.mobile.core.domain.repository

import com.cybozu.garoon.mobile.core.model.home.HomeApplication
import kotlinx.coroutines.flow.Flow

interface HomeApplicationRepository {
    fun applications(): Flow<List<HomeApplication>>
    fun invisibleApplications(): Flow<List<HomeApplication>>

    /**
     * Only the visible list is passed in; no setter for the invisible list is declared.
     */
    suspend fun setApplications(visibleApplications: List<HomeApplication>)

    fun isChanged(): Flow<Boolean>

    suspend fun clear()
}
