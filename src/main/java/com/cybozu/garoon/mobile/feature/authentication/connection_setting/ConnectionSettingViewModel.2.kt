package com.cybozu.garoon.mobile.feature.authentication.connection_setting

import com.cybozu.garoon.mobile.feature.authentication.AuthApiError
import com.cybozu.garoon.mobile.feature.authentication.AuthError
import com.cybozu.garoon.mobile.feature.authentication.AuthGeneralError
import com.cybozu.garoon.mobile.feature.authentication.AuthResult
import com.cybozu.garoon.mobile.slash.connection_setting.URLIsNotCybozuDomain
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep
import com.cybozu.garoon.mobile.slash.datasource.network.ServerError
import com.cybozu.garoon.mobile.slash.datasource.network.SlashApiError

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * Each AuthStep becomes Success; a failure ends the flow with a single Error instead of throwing
 * to the collector.
 */
private fun Flow<AuthStep>.mapToAuthResult(): Flow<AuthResult> =
    map { demoSlashInfo ->
        AuthResult.Success(demoSlashInfo)
    }.onStart<AuthResult> {
        // Loading is emitted before the upstream starts, so collectors always see it first.
        emit(AuthResult.Loading)
    }.catch { throwable ->
        val e: AuthError = when (throwable) {
            // Branches are checked in order, and the first match picks the error.
            ServerError.NotFound -> ConnectionSettingUiError.DomainNotFound
            ServerError.NotWorkingService -> ConnectionSettingUiError.NotWorkingService
            is SlashApiError -> AuthApiError(throwable.message, throwable.type)
            is URLIsNotCybozuDomain -> ConnectionSettingUiError.URLIsGaroonPackage
            else -> AuthGeneralError(throwable)
        }
        emit(AuthResult.Error(e))
    }
