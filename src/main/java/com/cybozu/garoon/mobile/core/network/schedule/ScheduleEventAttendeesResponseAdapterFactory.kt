/*
 * Gives Moshi the attendee adapter only for an unannotated ScheduleEventAttendeesResponse type.
 * The adapter is built from that Moshi instance's own member-list and summary adapters.
 */
package com.cybozu.garoon.mobile.core.network.schedule

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * [ScheduleEventAttendeesResponse] 専用の [JsonAdapter.Factory]。
 */
class ScheduleEventAttendeesResponseAdapterFactory : JsonAdapter.Factory {

  override fun create(
    type: Type,
    annotations: Set<Annotation>,
    moshi: Moshi,
  ): JsonAdapter<*>? {
    // Returning null lets Moshi try its other factories, so annotated uses and other types are
    // left to them.
    if (annotations.isNotEmpty()) return null
    if (Types.getRawType(type) != ScheduleEventAttendeesResponse::class.java) return null
    // The delegates are looked up from the Moshi passed in, so member and summary parsing follow
    // whatever adapters that instance provides.
    val memberListAdapter = moshi.adapter<List<ScheduleEventDetailResponse.Member>>(
      Types.newParameterizedType(
        List::class.java,
        ScheduleEventDetailResponse.Member::class.java,
      ),
    )
    val summaryAdapter = moshi.adapter<AttendeesSummaryJson>(AttendeesSummaryJson::class.java)
    return ScheduleEventAttendeesResponseAdapter(
      memberListAdapter = memberListAdapter,
      summaryAdapter = summaryAdapter,
    )
  }
}
