/*
 * Keys for the Dispatcher qualifier; IO, bound in DispatchersModule, is the only one.
 */
package com.cybozu.garoon.mobile.slash.di

enum class SlashDispatchers {
    IO,
}
