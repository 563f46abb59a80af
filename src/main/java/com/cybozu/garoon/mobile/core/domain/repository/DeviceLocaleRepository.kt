/*
 * Exposes the device locale as a nullable Locale property.
 */
package com.cybozu.garoon.mobile.core.domain.repository

import java.util.Locale

public interface DeviceLocaleRepository {
    public val deviceLocale: Locale?
}
