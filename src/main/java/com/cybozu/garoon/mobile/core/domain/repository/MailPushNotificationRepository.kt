/*
 * Both calls suspend; setEnabled needs a request token and returns a Boolean alongside the new
 * setting.
 */
package com.cybozu.garoon.mobile.core.domain.repository

/**
 * mail アプリのプッシュ通知設定(オン・オフ)を扱う Repository
 */
interface MailPushNotificationRepository {

    suspend fun getEnabled(): Boolean

    suspend fun setEnabled(
        requestToken: String,
        enabled: Boolean,
    ): Boolean
}
