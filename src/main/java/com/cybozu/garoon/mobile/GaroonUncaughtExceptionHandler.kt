/*
 * An uncaught exception handler that wraps whatever default handler existed when it was
 * constructed. On the first exception, if the reset use case says so, it resets the local
 * configuration in a coroutine and only then forwards the exception. Otherwise, and for every
 * later exception, it forwards at once.
 */
package com.cybozu.garoon.mobile

import com.cybozu.garoon.mobile.core.domain.usecase.ResetLocalConfigurationUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.ShouldResetConfigurationUseCase
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GaroonUncaughtExceptionHandler @Inject constructor(
    private val shouldResetConfigurationUseCase: ShouldResetConfigurationUseCase,
    private val resetLocalConfigurationUseCase: Provider<ResetLocalConfigurationUseCase>,
) : Thread.UncaughtExceptionHandler {

    /**
     * Set on the first call, so any further exception, including one raised while resetting, goes
     * straight to the saved handler.
     */
    private var crashing: Boolean = false
    /**
     * Captured at construction, before GaroonApplication installs this instance as the default, so
     * it holds the previous handler rather than this one.
     */
    private val savedUncaughtExceptionHandler: Thread.UncaughtExceptionHandler? =
        Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(t: Thread, e: Throwable) {
        if (!crashing) {
            crashing = true

            if (shouldResetConfigurationUseCase(e)) {
                // The Provider creates the reset use case only when a reset is needed.
                val useCase = resetLocalConfigurationUseCase.get()
                @OptIn(DelicateCoroutinesApi::class)
                GlobalScope.launch {
                    useCase()
                    // The saved handler runs only after the reset finishes; if it is null, nothing
                    // is forwarded.
                    savedUncaughtExceptionHandler?.uncaughtException(t, e)
                }
            } else {
                savedUncaughtExceptionHandler?.uncaughtException(t, e)
            }
        } else {
            savedUncaughtExceptionHandler?.uncaughtException(t, e)
        }
    }
}
