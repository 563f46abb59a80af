/*
 * Declares a Boolean Flow for the neverShow flag, a suspending call to set it, and a clear.
 */
package com.cybozu.garoon.mobile.core.domain.repository

import kotlinx.coroutines.flow.Flow

interface UpdateNewsNeverShowRepository {
    val neverShow: Flow<Boolean>
    suspend fun doNotShowAgain()
    suspend fun clear()
}
