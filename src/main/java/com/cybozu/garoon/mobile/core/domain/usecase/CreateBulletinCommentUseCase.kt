/*
 * Posts a comment to a bulletin topic after uploading any attached files. It always fetches a
 * request token, and fetches an upload token only when there are files. Each file is then streamed
 * with that upload token and its id collected, and the comment is created with both tokens, those
 * ids and the optional mentions and reply target.
 */
package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.repository.BulletinCommentRepository
import com.cybozu.garoon.mobile.core.domain.repository.FileRepository
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthContextRepository
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCommentId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicId
import com.cybozu.garoon.mobile.core.model.file.UploadFile
import com.cybozu.garoon.mobile.core.model.search.Member
import javax.inject.Inject

class CreateBulletinCommentUseCase @Inject constructor(
    private val authContextRepository: AuthContextRepository,
    private val fileRepository: FileRepository,
    private val bulletinCommentRepository: BulletinCommentRepository,
) {
    suspend operator fun invoke(
        topicId: BulletinTopicId,
        message: String,
        files: List<UploadFile>,
        mentions: List<Member>?,
        replyTargetCommentId: BulletinCommentId?,
    ) {
        val requestToken = authContextRepository.getRequestToken()
        // With no files, both uploadToken and uploadedFileIds stay null, so createComment receives
        // null rather than an empty list.
        val uploadToken = files.takeIf { it.isNotEmpty() }
            ?.run { fileRepository.getUploadToken() }
        // Uploads run one at a time in list order, and each stream is closed by use. If any upload
        // throws, the remaining files are skipped and no comment is created.
        val uploadedFileIds = files.takeIf { it.isNotEmpty() }
            ?.map { uploadFile ->
                uploadFile.openInputStream().use { inputStream ->
                    // files が空でないので uploadToken は null にならない
                    fileRepository.upload(
                        requireNotNull(uploadToken),
                        uploadFile.fileId,
                        uploadFile.fileName,
                        uploadFile.fileSize,
                        uploadFile.fileType,
                        inputStream,
                    )
                }
                // The id sent with the comment is the caller's own fileId, not a value returned by
                // upload.
                uploadFile.fileId
            }
        bulletinCommentRepository.createComment(
            requestToken,
            topicId,
            message,
            uploadedFileIds,
            uploadToken,
            mentions,
            replyTargetCommentId,
        )
    }
}
