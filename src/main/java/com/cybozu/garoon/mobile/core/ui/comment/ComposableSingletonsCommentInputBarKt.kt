/*
 * Holds composable lambdas that render CommentInputBar in three sample states (empty, filled, and
 * mention mode) for previews. Each public-facing preview wraps a matching content lambda in a
 * Surface. Each content lambda builds no-op callbacks, sample text, files and mention targets,
 * remembers a FocusRequester, and passes them all to CommentInputBar by position. The properties
 * refer to each other only from inside the lambda bodies, so declaration order matters only for
 * reads made directly in an initializer.
 */
package com.cybozu.garoon.mobile.core.ui.comment

import android.net.Uri
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.model.fake.createFakeMemberUser
import com.cybozu.garoon.mobile.core.model.mention.MentionTarget
import com.cybozu.garoon.mobile.core.ui.attachment.AttachedFile

// Preview content for CommentInputBar.
object ComposableSingletonsCommentInputBarKt {
    internal val emptyPreviewContent: @Composable () -> Unit =
        @Composable {
            // Every callback discards its input, so typing, picking files or changing mentions in
            // the preview never changes what is shown.
            val onSendComment = { _: Boolean -> }
            val onValueChanged = { _: String -> }
            val onPickFile = {}
            val onPickPhotos = { _: String -> }
            val onRemoveFile = { _: String -> }
            val onChangeMentions = { _: MentionTarget -> }
            val onRemoveMention = { _: MentionTarget -> }
            val onResetPhotos = {}

            val text = ""
            val files = emptyList<AttachedFile>()
            val members = emptyList<MentionTarget>()
            // remember keeps one FocusRequester across recompositions of this lambda; without it a
            // new requester would be created on every recomposition.
            val focusRequester = remember { FocusRequester() }

            // noteHeader is declared below this property but is read only when this lambda
            // runs, after the object has finished initializing, so it is not null here. Reading it
            // directly in a property initializer would see null.
            CommentInputBar(
                false,
                onSendComment,
                text,
                files,
                members,
                false,
                false,
                null,
                null,
                "",
                emptyList(),
                focusRequester,
                onValueChanged,
                onPickFile,
                onPickPhotos,
                onRemoveFile,
                onChangeMentions,
                onRemoveMention,
                onResetPhotos,
                Modifier.fillMaxWidth(),
                noteHeader,
            )
        }

    /**
     * Note text shown in the slot filled by emptyPreviewContent, padded 16dp on every side.
     */
    internal val noteHeader: @Composable () -> Unit =
        @Composable {
            Text(
                text = "注意書き",
                modifier = Modifier.padding(16.dp),
            )
        }

    /**
     * filledPreviewContent is declared below, but it is read only when this lambda runs, after the
     * object has initialized.
     */
    internal val filledPreview: @Composable () -> Unit =
        @Composable {
            Surface(content = filledPreviewContent)
        }

    internal val filledPreviewContent: @Composable () -> Unit =
        @Composable {
            val onSendComment = { _: Boolean -> }
            val onValueChanged = { _: String -> }
            val onPickFile = {}
            val onPickPhotos = { _: String -> }
            val onRemoveFile = { _: String -> }
            val onChangeMentions = { _: MentionTarget -> }
            val onRemoveMention = { _: MentionTarget -> }
            val onResetPhotos = {}

            val text = "確認しました。よろしくお願いします。"
            // The underscores in 1_00_000 are only digit separators, so the value is 100000.
            // Uri.EMPTY points to no content, so the entry is shown without any real file behind
            // it.
            val files = listOf(
                AttachedFile(
                    "fileId",
                    "添付ファイル",
                    1_00_000,
                    "application/pdf",
                    Uri.EMPTY,
                ),
            )
            // The list holds one whole-group target and one member target, so the bar shows both
            // kinds of mention together.
            val mentions = listOf(
                MentionTarget.All("参加者"),
                MentionTarget.OfMember(createFakeMemberUser()),
            )
            val focusRequester = remember { FocusRequester() }

            // Compared with the empty preview, this call passes true as the seventh argument and
            // passes no trailing header slot.
            CommentInputBar(
                false,
                onSendComment,
                text,
                files,
                mentions,
                false,
                true,
                null,
                null,
                "",
                emptyList(),
                focusRequester,
                onValueChanged,
                onPickFile,
                onPickPhotos,
                onRemoveFile,
                onChangeMentions,
                onRemoveMention,
                onResetPhotos,
                Modifier.fillMaxWidth(),
            )
        }

    /**
     * emptyPreviewContent is declared above, so it is already set here, but it is still read only
     * when this lambda runs.
     */
    internal val emptyPreview: @Composable () -> Unit =
        @Composable {
            Surface(content = emptyPreviewContent)
        }

    internal val mentionModePreview: @Composable () -> Unit =
        @Composable {
            Surface(content = mentionModePreviewContent)
        }

    internal val mentionModePreviewContent: @Composable () -> Unit =
        @Composable {
            val onSendComment = { _: Boolean -> }
            val onValueChanged = { _: String -> }
            val onPickFile = {}
            val onPickPhotos = { _: String -> }
            val onRemoveFile = { _: String -> }
            val onChangeMentions = { _: MentionTarget -> }
            val onRemoveMention = { _: MentionTarget -> }
            val onResetPhotos = {}

            val text = ""
            val files = emptyList<AttachedFile>()
            // The list has a single member target, so mention mode is shown with one chosen
            // mention.
            val members = listOf(
                MentionTarget.OfMember(createFakeMemberUser()),
            )
            val focusRequester = remember { FocusRequester() }

            // This is the only preview that passes true as the first argument. It is also the only
            // one that passes a non-null eighth argument ("1") and ninth argument (an empty
            // lambda); the other two previews pass null for both.
            CommentInputBar(
                true,
                onSendComment,
                text,
                files,
                members,
                false,
                true,
                "1",
                {},
                "",
                emptyList(),
                focusRequester,
                onValueChanged,
                onPickFile,
                onPickPhotos,
                onRemoveFile,
                onChangeMentions,
                onRemoveMention,
                onResetPhotos,
                Modifier.fillMaxWidth(),
            )
        }
}
