/*
 * Keeps every event's draft inside one immutable map held by a MutableStateFlow. Each mutator
 * copies the map and the draft through updateDraft, so writers on different threads do not lose
 * each other's changes. Readers get a per-event flow that shows an empty draft when no entry
 * exists. clearDraft and clearAll delete entries instead of blanking them.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.model.mention.MentionTarget
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.ui.attachment.AttachedFile
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * Process-lifetime in-memory store for schedule event comment drafts, keyed by
 * [ScheduleEventId].
 *
 * All drafts are dropped by [ScheduleEventCommentDraftResetter] through [clearAll].
 */
@Singleton
class ScheduleEventCommentDraftLocalDataSource @Inject constructor() {

    /**
     * Every change swaps in a new map, which is what makes the StateFlow emit, so the map must
     * never be mutated in place.
     */
    private val drafts =
        MutableStateFlow<Map<ScheduleEventId, ScheduleEventCommentDraft>>(emptyMap())

    /**
     * A missing entry maps to a default draft, and distinctUntilChanged stops emissions when only
     * other events' drafts change.
     */
    fun getDraft(eventId: ScheduleEventId): Flow<ScheduleEventCommentDraft> =
        drafts.map { it[eventId] ?: ScheduleEventCommentDraft() }.distinctUntilChanged()

    fun updateInputComment(eventId: ScheduleEventId, text: String) {
        updateDraft(eventId) { it.copy(inputComment = text) }
    }

    fun addAttachedFiles(eventId: ScheduleEventId, files: List<AttachedFile>) {
        // Appending does not deduplicate, so a file added twice shows up twice, and
        // removeAttachedFile drops every copy with that fileId.
        updateDraft(eventId) { it.copy(attachedFiles = it.attachedFiles + files) }
    }

    fun removeAttachedFile(eventId: ScheduleEventId, fileId: String) {
        updateDraft(eventId) { draft ->
            draft.copy(
                attachedFiles = draft.attachedFiles.filter { it.fileId != fileId },
            )
        }
    }

    fun addSelectedMention(eventId: ScheduleEventId, mention: MentionTarget) {
        updateDraft(eventId) {
            // distinct keeps the first occurrence, so re-adding an existing mention leaves the
            // order unchanged.
            it.copy(selectedMentions = (it.selectedMentions + mention).distinct())
        }
    }

    fun removeSelectedMention(eventId: ScheduleEventId, mention: MentionTarget) {
        updateDraft(eventId) { it.copy(selectedMentions = it.selectedMentions - mention) }
    }

    fun updateSelectedMentions(eventId: ScheduleEventId, mentions: List<MentionTarget>) {
        // Replaces the list exactly as given, with no deduplication.
        updateDraft(eventId) { it.copy(selectedMentions = mentions) }
    }

    fun clearDraft(eventId: ScheduleEventId) {
        drafts.update { current -> current - eventId }
    }

    fun clearAll() {
        drafts.update { emptyMap() }
    }

    private fun updateDraft(
        eventId: ScheduleEventId,
        transform: (ScheduleEventCommentDraft) -> ScheduleEventCommentDraft,
    ) {
        // update may run the transform more than once when writers contend, so transforms must not
        // have side effects.
        drafts.update { current ->
            val previous = current[eventId] ?: ScheduleEventCommentDraft()
            // The entry is stored even when the result equals a default draft; only clearDraft
            // removes the key.
            current + (eventId to transform(previous))
        }
    }
}
