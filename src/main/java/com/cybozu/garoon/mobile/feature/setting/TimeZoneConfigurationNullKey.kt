/*
 * Key function that returns null for any item it is given.
 */
package com.cybozu.garoon.mobile.feature.setting

object TimeZoneConfigurationNullKey : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
