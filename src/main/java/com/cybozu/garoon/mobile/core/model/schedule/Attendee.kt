/*
 * Models schedule attendees as a sealed, serializable interface with two variants, users and
 * organizations. Each variant exposes a string id taken from its wrapped identifier, and equality
 * and hashing use only that identifier.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import com.cybozu.garoon.mobile.core.model.OrganizationId
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.serializer.URLSerializer
import java.net.URL
import kotlinx.serialization.Serializable

/** 参加者 */
@Serializable
sealed interface Attendee : ScheduleEventTarget, ScheduleMember {

    /** ユーザーのプロフィール画像のURL */
    val avatarUrl: URL?

    /** ユーザーの所属グループ名 */
    val primaryGroupName: String?

    /**
     * ユーザー
     *
     * @property attendanceStatus 出欠状況
     */
    @Serializable
    data class User(
        val userId: UserId,
        override val displayName: String,
        override val primaryGroupName: String? = null,
        @Serializable(with = URLSerializer::class)
        override val avatarUrl: URL? = null,
        val attendanceStatus: AttendanceStatus? = null,
    ) : Attendee {
        // The string id is the raw value of userId.
        override val id: String = userId.value

        // userId のみで等価性を判定する
        override fun equals(other: Any?): Boolean =
            userId == (other as? User)?.userId

        // Hashes only userId, so equal users land in the same hash bucket.
        override fun hashCode(): Int =
            userId.hashCode()
    }

    @Serializable
    data class Organization(
        val organizationId: OrganizationId,
        override val displayName: String,
    ) : Attendee {
        override val id: String = organizationId.value

        override var primaryGroupName: String? = null
            private set

        /**
         * URL has no built-in kotlinx serializer, so URLSerializer is named explicitly.
         */
        @Serializable(with = URLSerializer::class)
        override var avatarUrl: URL? = null
            private set

        // organizationId のみで等価性を判定する
        override fun equals(other: Any?): Boolean =
            organizationId == (other as? Organization)?.organizationId

        /**
         * Hashes only organizationId, matching equals.
         */
        override fun hashCode(): Int =
            organizationId.hashCode()
    }
}
