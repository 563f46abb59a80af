package com.cybozu.garoon.mobile.feature.bulletin.detail

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinComment
import com.cybozu.garoon.mobile.core.model.search.Member
import com.cybozu.garoon.mobile.core.ui.attachment.AttachedFile

/**
 * コメント入力に際しての下書き
 */
data class BulletinCommentDraft(
    /** 入力中コメント */
    val inputComment: String = "",
    /** 添付ファイルリスト */
    val attachedFiles: List<AttachedFile> = emptyList(),
    /** メンション対象者リスト */
    val selectedMentions: List<Member> = emptyList(),
    /** 返信対象のコメント */
    val replyTargetComment: BulletinComment? = null,
)
