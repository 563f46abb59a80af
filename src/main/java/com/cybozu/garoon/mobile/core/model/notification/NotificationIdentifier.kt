/*
 * A serializable three-part notification key whose flags are derived from module and submodule
 * when it is constructed.
 */
package com.cybozu.garoon.mobile.core.model.notification

import kotlinx.serialization.Serializable

// 通知を一意に識別するためのデータ。
// module, submodule, itemの組み合わせで識別する。
@Serializable
data class NotificationIdentifier(
    val module: String,
    val submodule: String,
    val item: String
) {
    val isReadUnreadChangeable: Boolean = !module.startsWith("grn.phonemessage") &&
            !module.startsWith("grn.workflow")
    val isBulletin: Boolean = module == "grn.bulletin"
    /**
     * Requires isBulletin, so a survey_remind submodule under any other module gives false.
     */
    val isBulletinRemind: Boolean = isBulletin && submodule == "grn.bulletin.survey_remind"
}
