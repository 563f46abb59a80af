/*
 * Declares a suspending logout action that callers invoke like a function.
 */
package com.cybozu.garoon.mobile.core.domain.usecase

interface LogoutUseCase {
    suspend operator fun invoke()
}
