/*
 * Reads kintone data for one app: fetchForm returns the app's form field definitions, and
 * fetchRecord returns a single record's values keyed by field code.
 */
package com.cybozu.garoon.mobile.core.domain.repository.kintone

import com.cybozu.garoon.mobile.core.model.kintone.KintoneAppId
import com.cybozu.garoon.mobile.core.model.kintone.KintoneFieldCode
import com.cybozu.garoon.mobile.core.model.kintone.KintoneFieldValue
import com.cybozu.garoon.mobile.core.model.kintone.KintoneFormField
import com.cybozu.garoon.mobile.core.model.kintone.KintoneRecordId

interface KintoneRepository {
    suspend fun fetchForm(appId: KintoneAppId): List<KintoneFormField>
    suspend fun fetchRecord(
        appId: KintoneAppId,
        recordId: KintoneRecordId,
    ): Map<KintoneFieldCode, KintoneFieldValue>
}
