/*
 * Posts a comment for the view model's event and date through its create-comment use case and
 * returns the event id that call gives back.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.model.mention.MentionTarget
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.ui.attachment.AttachedFile
import com.cybozu.garoon.mobile.core.ui.attachment.toUploadFile

/**
 * Creates a comment with the given message, files and mentions.
 */
internal class CommentCreator(
    private val viewModel: ScheduleEventDetailViewModel,
    private val message: String,
    private val attachedFiles: List<AttachedFile>,
    private val mentions: List<MentionTarget>
) {
    suspend operator fun invoke(): ScheduleEventId {
        return viewModel.createScheduleEventCommentUseCase(
            eventId = viewModel.eventId,
            date = viewModel.date,
            message = message,
            files = attachedFiles.map {
                // Every attached file is converted with the context's content resolver before the
                // use case runs, since map builds the whole list first.
                it.toUploadFile(viewModel.context.contentResolver)
            },
            mentions = mentions
        )
    }
}
