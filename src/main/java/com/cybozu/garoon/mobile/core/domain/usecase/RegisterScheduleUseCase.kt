package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.repository.FileRepository
import com.cybozu.garoon.mobile.core.domain.repository.ScheduleEventsRepository
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthContextRepository
import com.cybozu.garoon.mobile.core.model.file.UploadFile
import com.cybozu.garoon.mobile.core.model.file.UploadedAttachments
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleRegisterResult
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleRegistry
import javax.inject.Inject

/**
 * スケジュールを登録するユースケース
 */
class RegisterScheduleUseCase @Inject constructor(
    private val authContextRepository: AuthContextRepository,
    private val fileRepository: FileRepository,
    private val scheduleEventsRepository: ScheduleEventsRepository
) {
    /**
     * スケジュールの登録を実行します。
     *
     * @param scheduleRegistry 登録するスケジュール
     * @param files 登録するファイル（空リストの場合は添付ファイルなし）
     * @return 登録結果
     */
    suspend operator fun invoke(
        scheduleRegistry: ScheduleRegistry,
        files: List<UploadFile>
    ): ScheduleRegisterResult {
        // リクエストトークンを取得
        val requestToken = authContextRepository.getRequestToken()

        // ファイルをアップロード（ファイルありの場合のみ）
        val uploadedAttachments = uploadIfNeeded(files)

        // スケジュールを登録
        return scheduleEventsRepository.register(
            scheduleRegistry = scheduleRegistry,
            requestToken = requestToken,
            uploadedAttachments = uploadedAttachments
        )
    }

    private suspend fun uploadIfNeeded(files: List<UploadFile>): UploadedAttachments? {
        if (files.isEmpty()) return null

        val uploadToken = fileRepository.getUploadToken()
        val fileIdList = mutableListOf<String>()

        files.forEach { uploadFile ->
            uploadFile.openInputStream().use { inputStream ->
                fileRepository.upload(
                    uploadToken = uploadToken,
                    fileId = uploadFile.fileId,
                    fileName = uploadFile.fileName,
                    fileSize = uploadFile.fileSize,
                    fileType = uploadFile.fileType,
                    inputStream = inputStream
                )
            }
            fileIdList.add(uploadFile.fileId)
        }

        return UploadedAttachments(
            fileUploadToken = uploadToken,
            attachmentIds = fileIdList
        )
    }
}
