/*
 * Runs the device key registration use case, obtained through get() on each call.
 */
package com.cybozu.garoon.mobile.ui

class RegisterDeviceKeyLambda(viewModel: MainViewModel) {
    private val model = viewModel

    public suspend operator fun invoke() {
        model.registryDeviceKeyUseCase.get().invoke()
    }
}
