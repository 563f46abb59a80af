/*
 * Publishes app state as Firebase Analytics user properties: the home screen application set and
 * count, three settings that depend on authentication, a shared-events restriction flag and a
 * padded app version. Each setter writes straight to the analytics singleton, and the class keeps
 * no state of its own. The settings tied to a signed-in user write "-" unless the auth state is
 * Authenticated. clear resets the six numbered properties to "-" but leaves app_version as it was.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.repository.FirebaseUserPropertiesRepository
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthState
import com.cybozu.garoon.mobile.core.model.home.HomeAvailableApplication
import com.cybozu.garoon.mobile.core.model.home.applicationId
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import javax.inject.Inject

class FirebaseUserPropertiesRepositoryImpl @Inject constructor() : FirebaseUserPropertiesRepository {

    /**
     * userProeprty1 ホーム画面のアプリ一覧
     * userProeprty2 ホーム画面のアプリ数
     * userProeprty3 ホーム画面のアプリアイコン配置の変更設定（"-" / "custom" / "default"）
     * userProeprty4 プッシュ通知の有効・無効 （"-" / "on" / "off"）
     * userProeprty5 動作強化機能の設定 （"-" / "on" / "off"）
     * userProeprty6 チーミング共有予定の利用制限設定 （"-" / "yes" / "no"）
     * app_version  アプリのバージョン
     */
    override fun setHomeApplicationsProperties(applications: List<HomeAvailableApplication>) {
        // The ids are sorted before they are concatenated with no separator, so the value depends
        // only on which applications are present, not on their order; for example, ids "b" and "a"
        // both give "ab".
        val userProperty1 = applications
            .map { it.homeApplication.applicationId() }
            .sorted()
            .joinToString("")
        Firebase.analytics.setUserProperty(USER_PROPERTY_1, userProperty1)
        // The count is the raw list size, so an empty list records "0" and duplicate entries are
        // each counted.
        Firebase.analytics.setUserProperty(USER_PROPERTY_2, applications.size.toString())
    }

    override fun setIsChangeHomeApplications(authState: AuthState, isChanged: Boolean) {
        // Any other state, including other HasCredential variants, records "-" in place of custom
        // or default.
        if (authState is AuthState.HasCredential.Authenticated) {
            if (isChanged) {
                Firebase.analytics.setUserProperty(USER_PROPERTY_3, "custom")
            } else {
                Firebase.analytics.setUserProperty(USER_PROPERTY_3, "default")
            }
        } else {
            Firebase.analytics.setUserProperty(USER_PROPERTY_3, "-")
        }
    }

    override fun setIsPushNotificationEnabled(authState: AuthState, isEnabled: Boolean) {
        // The same gate applies here: on or off is written only when the state is Authenticated.
        if (authState is AuthState.HasCredential.Authenticated) {
            if (isEnabled) {
                Firebase.analytics.setUserProperty(USER_PROPERTY_4, "on")
            } else {
                Firebase.analytics.setUserProperty(USER_PROPERTY_4, "off")
            }
        } else {
            Firebase.analytics.setUserProperty(USER_PROPERTY_4, "-")
        }
    }

    override fun setIsEnhanceEnabled(authState: AuthState, isEnabled: Boolean) {
        if (authState is AuthState.HasCredential.Authenticated) {
            if (isEnabled) {
                Firebase.analytics.setUserProperty(USER_PROPERTY_5, "on")
            } else {
                Firebase.analytics.setUserProperty(USER_PROPERTY_5, "off")
            }
        } else {
            Firebase.analytics.setUserProperty(USER_PROPERTY_5, "-")
        }
    }

    /**
     * Unlike the other settings, this one ignores auth state, so yes or no is written even when no
     * user is signed in.
     */
    override fun setIsSharedEventsRestricted(isRestricted: Boolean) {
        if (isRestricted) {
            Firebase.analytics.setUserProperty(USER_PROPERTY_6, "yes")
        } else {
            Firebase.analytics.setUserProperty(USER_PROPERTY_6, "no")
        }
    }

    /**
     * The version is the fixed literal "5.5", which paddedVersionNumber turns into "050500": "05"
     * plus "05", then padded on the right to six characters.
     */
    override fun setAppVersion() {
        Firebase.analytics.setUserProperty(
            "app_version",
            paddedVersionNumber("5.5"),
        )
    }

    override fun clear() {
        Firebase.analytics.setUserProperty(USER_PROPERTY_1, "-")
        Firebase.analytics.setUserProperty(USER_PROPERTY_2, "-")
        Firebase.analytics.setUserProperty(USER_PROPERTY_3, "-")
        Firebase.analytics.setUserProperty(USER_PROPERTY_4, "-")
        Firebase.analytics.setUserProperty(USER_PROPERTY_5, "-")
        Firebase.analytics.setUserProperty(USER_PROPERTY_6, "-")
    }

    /**
     * Each dot-separated part is left-padded to two digits, and the joined result is right-padded
     * to six characters, so "12.3.4" gives "120304". Padding never truncates, so a part longer
     * than two digits or more than three parts yields a string longer than six.
     */
    fun paddedVersionNumber(versionNumber: String): String {
        return versionNumber
            .split(".")
            .joinToString("") { it.padStart(2, '0') }
            .padEnd(6, '0')
    }

    companion object {
        private const val USER_PROPERTY_1 = "user_property1"
        private const val USER_PROPERTY_2 = "user_property2"
        private const val USER_PROPERTY_3 = "user_property3"
        private const val USER_PROPERTY_4 = "user_property4"
        private const val USER_PROPERTY_5 = "user_property5"
        private const val USER_PROPERTY_6 = "user_property6"
    }
}
