/*
 * The two dispatcher kinds, IO and Default, that the Dispatcher qualifier takes.
 */
package com.cybozu.garoon.mobile.core.domain

public enum class GaroonDispatchers {
    IO,
    Default,
}
