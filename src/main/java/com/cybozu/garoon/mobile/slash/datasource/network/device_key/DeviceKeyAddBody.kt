/*
 * Request body for registering a device key, sent by DeviceKeyService.add as a POST body.
 */
package com.cybozu.garoon.mobile.slash.datasource.network.device_key

data class DeviceKeyAddBody(
    val __REQUEST_TOKEN__: String,
    val appName: String,
    val deviceKey: String,
    val os: String,
    val serviceName: String,
    val version: Int,
)
