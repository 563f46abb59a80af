/*
 * Keeps each topic's comment draft in memory as one immutable map inside a MutableStateFlow, and
 * every mutator swaps in a new map through an atomic update. getDraft projects the map onto one
 * topic, falling back to an empty draft, and drops repeats so edits to other topics don't re-emit.
 * Missing topics act as empty drafts, so no setup call is needed before mutating.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinComment
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicId
import com.cybozu.garoon.mobile.core.model.search.Member
import com.cybozu.garoon.mobile.core.ui.attachment.AttachedFile

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * コメント入力に際しての下書きをメモリ上に保持するデータソース。
 */
@Singleton
class BulletinCommentDraftLocalDataSource @Inject constructor() {
    /**
     * Replaced whole on each change rather than mutated in place, since a StateFlow only emits
     * when the new value differs from the old.
     */
    private val drafts = MutableStateFlow<Map<BulletinTopicId, BulletinCommentDraft>>(emptyMap())

    /** コメント下書きを取得する */
    fun getDraft(topicId: BulletinTopicId): Flow<BulletinCommentDraft> = drafts
        .map { it[topicId] ?: BulletinCommentDraft() }
        .distinctUntilChanged()

    /** 入力中コメントを更新する */
    fun updateInputComment(topicId: BulletinTopicId, text: String) {
        updateDraft(topicId) { it.copy(inputComment = text) }
    }

    /** 添付ファイルを追加する */
    fun addAttachedFiles(topicId: BulletinTopicId, files: List<AttachedFile>) {
        // Appends without removing duplicates, so adding the same file twice lists it twice.
        updateDraft(topicId) { it.copy(attachedFiles = it.attachedFiles + files) }
    }

    /** 添付ファイルを削除する */
    fun removeAttachedFile(topicId: BulletinTopicId, fileId: String) {
        updateDraft(topicId) { it.copy(attachedFiles = it.attachedFiles.filterNot { file -> file.fileId == fileId }) }
    }

    /** メンション対象者を追加する（重複は除く） */
    fun addSelectedMention(topicId: BulletinTopicId, member: Member) {
        // distinct relies on Member equality and keeps the first occurrence in its original
        // position.
        updateDraft(topicId) { it.copy(selectedMentions = (it.selectedMentions + member).distinct()) }
    }

    /** メンション対象者を解除する */
    fun removeSelectedMention(topicId: BulletinTopicId, member: Member) {
        // List minus drops only the first equal element, which is enough because additions are
        // deduplicated.
        updateDraft(topicId) { it.copy(selectedMentions = it.selectedMentions - member) }
    }

    /** メンション対象者リストを更新する */
    fun updateSelectedMentions(topicId: BulletinTopicId, mentions: List<Member>) {
        updateDraft(topicId) { it.copy(selectedMentions = mentions) }
    }

    /** 返信対象コメントを更新する */
    fun updateReplyTargetComment(topicId: BulletinTopicId, comment: BulletinComment?) {
        updateDraft(topicId) { it.copy(replyTargetComment = comment) }
    }

    /** 当該トピックのコメント下書きを破棄する */
    fun clearDraft(topicId: BulletinTopicId) {
        drafts.update { it - topicId }
    }

    /** 記事毎のコメント下書きを全破棄する */
    fun clearAll() {
        drafts.update { emptyMap() }
    }

    /**
     * Always writes an entry, even an unchanged default, so the topic stays in the map until
     * clearDraft or clearAll.
     */
    private fun updateDraft(topicId: BulletinTopicId, transform: (BulletinCommentDraft) -> BulletinCommentDraft) {
        drafts.update { map ->
            val current = map[topicId] ?: BulletinCommentDraft()
            map + (topicId to transform(current))
        }
    }
}
