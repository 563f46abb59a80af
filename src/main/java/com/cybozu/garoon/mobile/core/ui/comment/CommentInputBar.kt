/*
 * Switches a comment bar between a normal comment input and a mention-picker input, driven by a
 * mode flag that the caller owns and updates through onMentionModeChange. The caller holds all the
 * state; each action only reports back through a callback. Leaving mention mode clears the search
 * keyword. The picker's dispose effect may hand keyboard focus back to the normal input through
 * the shared FocusRequester. Three previews render the normal bar with attachments and mentions,
 * the normal bar with a custom header, and the mention mode.
 */
package com.cybozu.garoon.mobile.core.ui.comment

import android.net.Uri
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.model.OrganizationId
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.fake.createFakeMemberOrganization
import com.cybozu.garoon.mobile.core.model.fake.createFakeMemberUser
import com.cybozu.garoon.mobile.core.model.fake.createFakeMentionTarget
import com.cybozu.garoon.mobile.core.model.mention.MentionTarget
import com.cybozu.garoon.mobile.core.ui.attachment.AttachedFile

/**
 * コメント入力欄です。メンションモードではメンション用入力を、それ以外では通常入力を表示します。
 *
 * @param isMentionMode 通常入力と、メンション対象選択の切り換え状態
 * @param onMentionModeChange メンションモード切り換え時の処理
 * @param text 現在の入力値
 * @param attachedFiles 添付ファイル一覧
 * @param selectedMentions 選択中のメンション
 * @param isSending 送信中かどうか
 * @param canAttachFile ファイルを添付できるかどうか
 * @param replyTargetNumber 返信先の番号
 * @param onReplyTargetDelete 返信先解除時の処理
 * @param mentionSearchKeyword メンション検索キーワード
 * @param selectableMentions 選択可能なメンション候補
 * @param commentFocusRequester モード終了後の入力focusを操作する実体
 * @param onTextChange 入力値の更新契約
 * @param onAttachClick 添付ボタン押下時の処理
 * @param onRemoveAttachment 削除対象指定を含む添付解除
 * @param onMentionSearchKeywordChange メンション検索条件の変更契約
 * @param onMentionAdd メンション追加時の処理
 * @param onMentionDelete 対象宛名の解除契約
 * @param onPostClick 投稿ボタン押下時の処理
 * @param modifier Modifier
 * @param commentInputHeader 通常入力の上に表示するヘッダー。null の場合は余白を表示します
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
@Suppress("LongParameterList")
fun CommentInputBar(
    isMentionMode: Boolean,
    onMentionModeChange: (Boolean) -> Unit,
    text: String,
    attachedFiles: List<AttachedFile>,
    selectedMentions: List<MentionTarget>,
    isSending: Boolean,
    canAttachFile: Boolean,
    replyTargetNumber: String?,
    onReplyTargetDelete: (() -> Unit)?,
    mentionSearchKeyword: String,
    selectableMentions: List<MentionTarget>,
    commentFocusRequester: FocusRequester,
    onTextChange: (String) -> Unit,
    onAttachClick: () -> Unit,
    onRemoveAttachment: (fileName: String) -> Unit,
    onMentionSearchKeywordChange: (String) -> Unit,
    onMentionAdd: (MentionTarget) -> Unit,
    onMentionDelete: (MentionTarget) -> Unit,
    onPostClick: () -> Unit,
    modifier: Modifier = Modifier,
    commentInputHeader: (@Composable () -> Unit)? = null,
) {
    // The new content fades in over 220 ms after a 90 ms delay, and the old content fades out in
    // 90 ms. So the two never show at once: the old view is gone at 90 ms and the new one is fully
    // visible at 310 ms. BottomCenter keeps both anchored to the bottom edge while their heights
    // differ.
    AnimatedContent(
        targetState = isMentionMode,
        modifier = modifier,
        transitionSpec = {
            fadeIn(animationSpec = tween(durationMillis = 220, delayMillis = 90))
                .togetherWith(fadeOut(animationSpec = tween(durationMillis = 90)))
        },
        contentAlignment = Alignment.BottomCenter,
    ) { isMentionSearchMode ->
        if (isMentionSearchMode) {
            // onClose leaves the mode and clears the keyword, so the next time mention mode opens
            // the search starts empty.
            CommentMentionInput(
                searchKeyword = mentionSearchKeyword,
                selected = selectedMentions,
                selectable = selectableMentions,
                replyTargetNumber = replyTargetNumber,
                modifier = Modifier.padding(vertical = 16.dp).fillMaxWidth(),
                onSearchKeywordChange = onMentionSearchKeywordChange,
                onAdd = onMentionAdd,
                onDelete = onMentionDelete,
                onClose = {
                    onMentionModeChange(false)
                    onMentionSearchKeywordChange("")
                },
            )
            // Reading the insets during composition makes keyboard show and hide trigger
            // recomposition, which keeps the values read by the effect below current.
            val isImeVisible by rememberUpdatedState(WindowInsets.isImeVisible)
            // The effect below is keyed on Unit, so its lambda is captured once. Without this
            // wrapper, onDispose would see the text from the first mention-mode composition
            // instead of the text at the moment the mode is left.
            val currentText by rememberUpdatedState(text)
            // メンションモードを抜けるとき、キーボード表示中かつ未入力なら通常入力へフォーカスを戻す
            DisposableEffect(Unit) {
                // Only leaving mention mode runs this. The lambda reads the isImeVisible and text
                // values from the latest composition.
                onDispose {
                    // isBlank treats whitespace-only input as empty. With text "  " and the
                    // keyboard showing, focus is requested. With text "a", it is not, and nothing
                    // changes. A hidden keyboard also skips the request, so leaving the mode never
                    // pops the keyboard open on its own.
                    if (isImeVisible && currentText.isBlank()) {
                        // This is the same requester that the other branch passes to CommentInput.
                        // Because the outgoing content only disposes after its fade-out, the
                        // normal input is already composed when this runs.
                        commentFocusRequester.requestFocus()
                    }
                }
            }
        } else {
            // The bottom padding here and the vertical padding on the mention input are both 16
            // dp. This keeps the bar's bottom edge at the same distance in both modes during the
            // crossfade.
            Column(modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp)) {
                // invoke() returns Unit, which is non-null, so the elvis branch runs only when no
                // header is given. A null header yields a 16 dp spacer. A supplied header replaces
                // the spacer entirely.
                commentInputHeader?.invoke() ?: Spacer(modifier = Modifier.height(16.dp))
                // Tapping mention here only flips the mode to true. The keyword is not reset on
                // entry, because onClose already cleared it when the mode was last left.
                CommentInput(
                    text = text,
                    isSending = isSending,
                    selectedMentions = selectedMentions,
                    attachedFiles = attachedFiles,
                    commentFocusRequester = commentFocusRequester,
                    onTextChange = onTextChange,
                    onPostClick = onPostClick,
                    onAttachClick = onAttachClick,
                    onRemoveAttachment = onRemoveAttachment,
                    onMentionClick = { onMentionModeChange(true) },
                    onMentionDelete = onMentionDelete,
                    replyTargetNumber = replyTargetNumber,
                    onReplyTargetDelete = onReplyTargetDelete,
                    canAttachFile = canAttachFile,
                )
            }
        }
    }
}

/**
 * [CommentInputBar] の振る舞いを再現します。
 */
@Preview
@Composable
fun CommentInputBarPreview() {
    // The preview callbacks are all no-ops, so tapping in the preview changes nothing. The mode
    // stays fixed at the value given.
    GaroonMobileTheme {
        // This shows the normal mode with one attached file, a reply target, and two selected
        // mentions, one user and one organization. Together these cover both member kinds in the
        // chip row.
        CommentInputBar(
            isMentionMode = false,
            onMentionModeChange = {},
            text = "コメント",
            attachedFiles = listOf(
                AttachedFile(
                    fileId = "1",
                    fileName = "text.txt",
                    fileSize = 1536,
                    fileType = "text/plain",
                    uri = Uri.EMPTY,
                ),
            ),
            selectedMentions = listOf(
                createFakeMentionTarget(member = createFakeMemberUser(id = UserId("user01"), code = "user01", name = "SPVS")),
                createFakeMentionTarget(member = createFakeMemberOrganization(id = OrganizationId("sales"), code = "sales", name = "営業一課")),
            ),
            isSending = false,
            canAttachFile = true,
            replyTargetNumber = "15カット",
            onReplyTargetDelete = {},
            mentionSearchKeyword = "",
            selectableMentions = emptyList(),
            commentFocusRequester = remember { FocusRequester() },
            onTextChange = {},
            onAttachClick = {},
            onRemoveAttachment = {},
            onMentionSearchKeywordChange = {},
            onMentionAdd = {},
            onMentionDelete = {},
            onPostClick = {},
        )
    }
}

/**
 * [CommentInputBar] ヘッダーを含む振る舞いを再現します。
 */
@Preview
@Composable
fun CommentInputBarHeaderPreview() {
    // The lists are left empty here so the preview isolates the header slot's effect on layout.
    GaroonMobileTheme {
        // Passing commentInputHeader makes the Column render this Row instead of the default 16 dp
        // spacer.
        CommentInputBar(
            isMentionMode = false,
            onMentionModeChange = {},
            text = "コメント",
            attachedFiles = emptyList(),
            selectedMentions = emptyList(),
            isSending = false,
            canAttachFile = true,
            replyTargetNumber = "15カット",
            onReplyTargetDelete = {},
            mentionSearchKeyword = "",
            selectableMentions = emptyList(),
            commentFocusRequester = remember { FocusRequester() },
            onTextChange = {},
            onAttachClick = {},
            onRemoveAttachment = {},
            onMentionSearchKeywordChange = {},
            onMentionAdd = {},
            onMentionDelete = {},
            onPostClick = {},
            commentInputHeader = {
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // labelMedium keeps the header label visually smaller than the comment text
                    // below it.
                    Text(
                        text = "編集中のカットをプレビュー",
                        style = MaterialTheme.typography.labelMedium,
                    )
                    // The weighted spacer takes all leftover width, which pushes the button to the
                    // trailing edge whatever the label's length.
                    Spacer(modifier = Modifier.weight(1f))
                    // The click is a no-op because previews have no navigation target.
                    TextButton(onClick = {}) {
                        Text(text = "もっと見る")
                    }
                }
            },
        )
    }
}

/**
 * [CommentInputBar] メンションモードを再現します。
 */
@Preview
@Composable
fun CommentInputBarMentionModePreview() {
    // With isMentionMode fixed to true, the mention content never leaves composition. Its
    // onDispose focus logic therefore never runs in this preview.
    GaroonMobileTheme {
        // Three candidates are supplied, two users and one organization, along with a non-empty
        // keyword, so the candidate list and the search field both render populated.
        CommentInputBar(
            isMentionMode = true,
            onMentionModeChange = {},
            text = "コメント",
            attachedFiles = listOf(
                AttachedFile(
                    fileId = "1",
                    fileName = "text.txt",
                    fileSize = 1536,
                    fileType = "text/plain",
                    uri = Uri.EMPTY,
                ),
            ),
            selectedMentions = listOf(
                createFakeMentionTarget(member = createFakeMemberUser(id = UserId("user01"), code = "user01", name = "SPVS")),
                createFakeMentionTarget(member = createFakeMemberOrganization(id = OrganizationId("sales"), code = "sales", name = "営業一課")),
            ),
            isSending = false,
            canAttachFile = true,
            replyTargetNumber = "",
            onReplyTargetDelete = {},
            mentionSearchKeyword = "settsu",
            selectableMentions = listOf(
                createFakeMentionTarget(member = createFakeMemberUser(id = UserId("1"), code = "1", name = "摂津 頼光")),
                createFakeMentionTarget(member = createFakeMemberUser(id = UserId("2"), code = "2", name = "藤原 伊周")),
                createFakeMentionTarget(member = createFakeMemberOrganization(id = OrganizationId("A"), code = "A", name = "平盛衰に励む会")),
            ),
            commentFocusRequester = remember { FocusRequester() },
            onTextChange = {},
            onAttachClick = {},
            onRemoveAttachment = {},
            onMentionSearchKeywordChange = {},
            onMentionAdd = {},
            onMentionDelete = {},
            onPostClick = {},
        )
    }
}
