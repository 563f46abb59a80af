/*
 * Decoded reply of both mail push-notification calls, holding only the enabled flag.
 */
package com.cybozu.garoon.mobile.core.network.mail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MailPushNotificationResponse(
    @SerialName("enabled")
    val enabled: Boolean,
)
