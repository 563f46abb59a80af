/*
 * Builds the labelled field list for a schedule event's linked kintone record. It fetches the
 * app's form and the record concurrently, then follows the record's field codes in order, pairing
 * each form label with the record's value.
 */
package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.repository.kintone.KintoneRepository
import com.cybozu.garoon.mobile.core.model.kintone.KintoneRecordField
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventKintoneItem
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class FetchScheduleEventKintoneFieldsUseCase @Inject constructor(
    private val kintoneRepository: KintoneRepository
) {
    suspend operator fun invoke(
        record: ScheduleEventKintoneItem.LinkedRecord
    ): List<KintoneRecordField> = coroutineScope {
        // Both fetches start before either is awaited, and a failure in one cancels the other and
        // is rethrown.
        val form = async { kintoneRepository.fetchForm(record.appId) }
        val fields = async { kintoneRepository.fetchRecord(record.appId, record.recordId) }
        // If two form entries share a code, the later label wins.
        val formFieldsByFieldCode = form.await().associateBy({ it.code }, { it.label })
        // A code missing from the record still yields a field, with a null value.
        val fieldsByFieldCode = fields.await()
        // Field codes without a label in the form are skipped.
        record.fieldCodes.mapNotNull { code ->
            KintoneRecordField(
                label = formFieldsByFieldCode[code] ?: return@mapNotNull null,
                value = fieldsByFieldCode[code]
            )
        }
    }
}
