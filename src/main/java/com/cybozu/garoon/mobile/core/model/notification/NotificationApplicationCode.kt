/*
 * A serializable sealed type with one All singleton and a value-holding Application case, which
 * fromValue rebuilds from raw strings.
 */
package com.cybozu.garoon.mobile.core.model.notification

import kotlinx.serialization.Serializable

// 通知のアプリケーションを表すコード。
// 「全て」の場合はvalueが空文字、それ以外は各アプリに対応する値がvalueに入る。
@Serializable
sealed interface NotificationApplicationCode {
    val value: String

    @Serializable
    data object All : NotificationApplicationCode {
        override val value: String = ""
    }

    @Serializable
    data class Application(
        override val value: String
    ) : NotificationApplicationCode

    companion object {
        /**
         * A string equal to All.value yields All, so this never builds an Application holding that
         * value.
         */
        fun fromValue(value: String): NotificationApplicationCode =
            if (value == All.value) All else Application(value)
    }
}
