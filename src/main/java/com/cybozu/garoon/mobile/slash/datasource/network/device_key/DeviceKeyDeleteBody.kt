/*
 * Request body for DeviceKeyService.delete, naming the key to remove plus __REQUEST_TOKEN__ and
 * version.
 */
package com.cybozu.garoon.mobile.slash.datasource.network.device_key

data class DeviceKeyDeleteBody(
    val __REQUEST_TOKEN__: String,
    val deviceKey: String,
    val version: Int,
)
