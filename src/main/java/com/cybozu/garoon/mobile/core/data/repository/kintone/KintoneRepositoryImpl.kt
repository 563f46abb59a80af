/*
 * Loads a kintone app's form definition and one record's field values through the remote data
 * source. Each raw response is mapped into domain types by conversion extensions before it is
 * returned. The repository itself stores nothing between calls.
 */
package com.cybozu.garoon.mobile.core.data.repository.kintone

import com.cybozu.garoon.mobile.core.domain.repository.kintone.KintoneRepository
import com.cybozu.garoon.mobile.core.model.kintone.KintoneAppId
import com.cybozu.garoon.mobile.core.model.kintone.KintoneFieldCode
import com.cybozu.garoon.mobile.core.model.kintone.KintoneFieldValue
import com.cybozu.garoon.mobile.core.model.kintone.KintoneFormField
import com.cybozu.garoon.mobile.core.model.kintone.KintoneRecordId
import com.cybozu.garoon.mobile.core.network.kintone.KintoneRemoteDataSource
import com.cybozu.garoon.mobile.core.network.kintone.toKintoneFieldValues
import com.cybozu.garoon.mobile.core.network.kintone.toKintoneFormFields
import javax.inject.Inject

internal class KintoneRepositoryImpl @Inject constructor(
    private val kintoneRemoteDataSource: KintoneRemoteDataSource,
) : KintoneRepository {

    /**
     * Returns the form's fields as a list, in the order the conversion produces them.
     */
    override suspend fun fetchForm(
        appId: KintoneAppId,
    ): List<KintoneFormField> =
        kintoneRemoteDataSource.fetchForm(appId).toKintoneFormFields()

    /**
     * Both ids go to the data source, and the converted result maps each field code to that
     * field's value in the record.
     */
    override suspend fun fetchRecord(
        appId: KintoneAppId,
        recordId: KintoneRecordId,
    ): Map<KintoneFieldCode, KintoneFieldValue> =
        kintoneRemoteDataSource.fetchRecord(appId, recordId).toKintoneFieldValues()
}
