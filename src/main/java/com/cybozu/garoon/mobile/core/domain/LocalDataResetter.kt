/*
 * Contract with one suspending reset call; what it resets is left to implementations.
 */
package com.cybozu.garoon.mobile.core.domain

public interface LocalDataResetter {
    public suspend fun reset()
}
