package com.cybozu.garoon.mobile.core.model.schedule

/**
 * 会社情報
 *
 * @param name 会社名
 * @param zipCode 会社の郵便番号
 * @param address 会社の住所
 * @param route 経路情報
 * @param phone 会社の電話番号
 */
data class ScheduleEventCompanyInfo(
    val name: String?,
    val zipCode: String?,
    val address: String?,
    val route: Route?,
    val phone: String?,
) {
    /**
     * 経路情報
     * @param name 路線情報
     * @param time 乗車時間
     * @param fare 運賃
     */
    data class Route(
        val name: String?,
        val time: String?,
        val fare: String?,
    )
}
