/*
 * Holds a comment being written: its text, its attached files and its chosen mentions, all empty
 * by default.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.model.mention.MentionTarget
import com.cybozu.garoon.mobile.core.ui.attachment.AttachedFile

data class ScheduleEventCommentDraft(
    val inputComment: String = "",
    val attachedFiles: List<AttachedFile> = emptyList(),
    val selectedMentions: List<MentionTarget> = emptyList(),
)
