package com.cybozu.garoon.mobile.core.domain.usecase

/**
 * Returns true if the configuration should be reset because of the [throwable] that occurred.
 */
interface ShouldResetConfigurationUseCase {
    /**
     * True means reset. Implementations decide which throwables qualify.
     */
    operator fun invoke(throwable: Throwable): Boolean
}
