/*
 * Models the bulletin namespace of an access evaluate info; its Mention subtype builds params that
 * ask about the single "mention" action for one bulletin category.
 */
package com.cybozu.garoon.mobile.core.model

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCategoryId
import kotlinx.serialization.Serializable

/**
 * ACCESS_EVALUATE_INFOのbulletin名前空間。
 */
@Serializable
sealed class BulletinAccessEvaluateInfo : AccessEvaluateInfo {
    /**
     * Every subtype inherits this value, so each is reported under "bulletin".
     */
    override val name: String = "bulletin"
    /**
     * ACCESS_EVALUATE_INFOのmentionアクション。
     */
    @Serializable
    data class Mention(val categoryId: BulletinCategoryId) : BulletinAccessEvaluateInfo() {
        /**
         * Built once at construction, so the params copy categoryId.id as it was then.
         */
        override val params: AccessEvaluateInfo.Params = AccessEvaluateInfo.Params(
            action = AccessEvaluateInfo.Action.Single("mention"),
            appId = "bulletin",
            categoryId = categoryId.id
        )
    }
}
