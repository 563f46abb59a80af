/*
 * Reads attendees that arrive either as a plain member array or as a summary object, and
 * normalizes both into a top list plus a count. Writing always throws.
 */
package com.cybozu.garoon.mobile.core.network.schedule

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * 参加者の配列、または参加者の要約オブジェクトから [ScheduleEventAttendeesResponse] を読み込む。
 * 送信には使わないため、Serialize 方向は未実装とする。
 */
internal class ScheduleEventAttendeesResponseAdapter(
  private val memberListAdapter: JsonAdapter<List<ScheduleEventDetailResponse.Member>>,
  private val summaryAdapter: JsonAdapter<AttendeesSummaryJson>,
) : JsonAdapter<ScheduleEventAttendeesResponse>() {

  /**
   * The next token picks the shape. Null stays null, and an array sets count to its size. Any
   * other token goes to the summary adapter, whose count is kept as given.
   */
  override fun fromJson(reader: JsonReader): ScheduleEventAttendeesResponse? = when (reader.peek()) {
    JsonReader.Token.NULL -> reader.nextNull<ScheduleEventAttendeesResponse?>()
    // orEmpty turns a null list from the delegate into an empty one with count 0.
    JsonReader.Token.BEGIN_ARRAY -> memberListAdapter.fromJson(reader).orEmpty()
      .let { top -> ScheduleEventAttendeesResponse(top = top, count = top.size) }
    else -> summaryAdapter.fromJson(reader)?.let { ScheduleEventAttendeesResponse(top = it.topAttendees, count = it.count) }
  }

  override fun toJson(
    writer: JsonWriter,
    value: ScheduleEventAttendeesResponse?,
  ): Unit = throw UnsupportedOperationException("送信には使わない")
}
