/*
 * JSON body for the mail push-notification PUT, pairing a request token with the wanted enabled
 * flag.
 */
package com.cybozu.garoon.mobile.core.network.mail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MailPushNotificationBody(
    @SerialName("__REQUEST_TOKEN__")
    val __REQUEST_TOKEN__: String,
    @SerialName("enabled")
    val enabled: Boolean,
)
