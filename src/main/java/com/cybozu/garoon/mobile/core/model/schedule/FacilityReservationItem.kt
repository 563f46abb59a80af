package com.cybozu.garoon.mobile.core.model.schedule

import kotlinx.serialization.Serializable

/**
 * 施設予約の項目。
 */
@Serializable
sealed interface FacilityReservationItem {

    /**
     * 項目 ID。
     */
    val id: FacilityReservationItemId

    /**
     * 項目名。
     */
    val name: String

    /**
     * 複数行テキスト項目。
     */
    @Serializable
    data class MultiLineText(
        override val id: FacilityReservationItemId,
        override val name: String,
    ) : FacilityReservationItem

    /**
     * 1 行テキスト項目。
     */
    @Serializable
    data class SingleLineText(
        override val id: FacilityReservationItemId,
        override val name: String,
    ) : FacilityReservationItem

    /**
     * ドロップダウン。
     */
    @Serializable
    data class DropDown(
        override val id: FacilityReservationItemId,
        override val name: String,
        val options: List<String>,
        val defaultValue: String,
    ) : FacilityReservationItem
}
