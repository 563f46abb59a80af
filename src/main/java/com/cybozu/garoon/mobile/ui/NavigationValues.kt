/*
 * Hands values back across navigation: the producer writes into the previous back stack entry's
 * saved state, and once that entry is current the consumer reads the key and clears it, so each
 * value is read only once.
 */
package com.cybozu.garoon.mobile.ui

import androidx.navigation.NavHostController

public fun <T> NavHostController.consumeValue(key: String): T? {
    val value = this.currentBackStackEntry?.savedStateHandle?.get<T>(key)
    this.currentBackStackEntry?.savedStateHandle?.set(key, null)
    return value
}

public fun <T> NavHostController.produceValue(
    key: String,
    value: T,
) {
    this.previousBackStackEntry?.savedStateHandle?.set(key, value)
}

public fun NavHostController.producePopBackFrom(key: String) {
    previousBackStackEntry?.savedStateHandle?.set(key, true)
}

public fun NavHostController.consumePopBackFrom(key: String): Boolean {
    val value = currentBackStackEntry?.savedStateHandle?.get<Boolean?>(key) ?: false
    this.currentBackStackEntry?.savedStateHandle?.set(key, false)
    return value
}
