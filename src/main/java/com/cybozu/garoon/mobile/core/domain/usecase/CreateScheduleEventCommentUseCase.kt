/*
 * Posts a comment on a schedule event for a given date, first uploading any attached files. A
 * request token from the auth context, one upload token shared by all uploads, and the file ids
 * all feed into the comment repository, whose returned ScheduleEventId is the result.
 */
package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.repository.FileRepository
import com.cybozu.garoon.mobile.core.domain.repository.ScheduleEventCommentRepository
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthContextRepository
import com.cybozu.garoon.mobile.core.model.file.UploadFile
import com.cybozu.garoon.mobile.core.model.mention.MentionTarget
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import javax.inject.Inject
import kotlinx.datetime.LocalDate

class CreateScheduleEventCommentUseCase @Inject constructor(
    private val authContextRepository: AuthContextRepository,
    private val fileRepository: FileRepository,
    private val scheduleEventCommentRepository: ScheduleEventCommentRepository,
) {
    suspend operator fun invoke(
        eventId: ScheduleEventId,
        date: LocalDate,
        message: String,
        files: List<UploadFile>,
        mentions: List<MentionTarget>,
    ): ScheduleEventId {
        val loginUser = authContextRepository.getRequestToken()

        // With no files, both the upload token and fileIds stay null, so createComment gets nulls
        // rather than an empty list; otherwise requireNotNull below cannot fail.
        val uploadToken = if (files.isEmpty()) null else fileRepository.getUploadToken()

        val fileIds = if (files.isEmpty()) {
            null
        } else {
            // Uploads run one at a time in list order, and use closes each stream even if upload
            // throws; a failed upload stops the rest and skips createComment.
            files.map { uploadFile ->
                uploadFile.openInputStream().use { input ->
                    fileRepository.upload(
                        requireNotNull(uploadToken),
                        uploadFile.fileId,
                        uploadFile.fileName,
                        uploadFile.fileSize,
                        uploadFile.fileType,
                        input,
                    )
                }
                // Each file's own fileId is returned after upload, so fileIds keeps the order of
                // files.
                uploadFile.fileId
            }
        }

        return scheduleEventCommentRepository.createComment(
            loginUser,
            eventId,
            date,
            message,
            fileIds,
            uploadToken,
            mentions,
        )
    }
}
