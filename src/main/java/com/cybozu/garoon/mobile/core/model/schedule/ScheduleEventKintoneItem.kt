/*
 * Describes a kintone item attached to a schedule event by id and name, optionally carrying a
 * linked record.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import com.cybozu.garoon.mobile.core.model.kintone.KintoneAppId
import com.cybozu.garoon.mobile.core.model.kintone.KintoneFieldCode
import com.cybozu.garoon.mobile.core.model.kintone.KintoneRecordId

data class ScheduleEventKintoneItem(
    val id: ScheduleEventKintoneItemId,
    val name: String,
    val record: LinkedRecord?,
) {
    /**
     * Identifies one record in one kintone app, with the field codes listed for it.
     */
    data class LinkedRecord(
        val appId: KintoneAppId,
        val recordId: KintoneRecordId,
        val fieldCodes: List<KintoneFieldCode>,
    )
}
