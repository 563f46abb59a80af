package com.cybozu.garoon.mobile.ui

/**
 * Holds no state, so a fresh instance per call behaves like any other.
 */
class RegisterDeviceKeyErrorLambda() {
    // Registration failures are ignored.
    public suspend operator fun invoke(it: Throwable) {
    }
}
