package com.cybozu.garoon.mobile.feature.bulletin.detail

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCommentId
import com.cybozu.garoon.mobile.core.model.search.Member
import com.cybozu.garoon.mobile.core.ui.attachment.AttachedFile
import com.cybozu.garoon.mobile.core.ui.attachment.toUploadFile

internal class CreateCommentRequest(
    private val attachedFiles: List<AttachedFile>,
    private val viewModel: BulletinDetailViewModel,
    private val message: String,
    private val mentions: List<Member>,
    private val replyTargetCommentId: BulletinCommentId?,
) {
    /**
     * Every attached file is converted before the use case is called, so a failure on any file
     * throws before anything is posted.
     */
    suspend operator fun invoke() {
        val uploadFiles = attachedFiles.map { it.toUploadFile(viewModel.context.contentResolver) }
        viewModel.createBulletinCommentUseCase(
            viewModel.topicId,
            message,
            uploadFiles,
            mentions,
            replyTargetCommentId,
        )
    }
}
