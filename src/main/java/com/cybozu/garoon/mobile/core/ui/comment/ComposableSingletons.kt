/*
 * Builds fixed preview scenarios for the CommentInput composable: empty input, focused input,
 * mentions, attachments, typed text and a reply. Each scenario is a composable lambda held in a
 * private property, paired with a wrapper lambda that places that content inside a material
 * Surface. The inner object holds both kinds and exposes each through a getter, so callers can
 * render either the bare content or the wrapped one. Every scenario makes its own FocusRequester
 * and passes empty lambdas for all callbacks, so acting on a preview changes no state.
 */
package com.cybozu.garoon.mobile.core.ui.comment

import android.net.Uri
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import com.cybozu.garoon.mobile.core.model.fake.createFakeMemberUser
import com.cybozu.garoon.mobile.core.model.mention.MentionTarget
import com.cybozu.garoon.mobile.core.ui.attachment.AttachedFile

/**
 * The object only groups the scenario holder below and has no state of its own.
 */
object ComposableSingletons {
    /**
     * The suppression turns off the lint check named ModifierMissing here, since none of these
     * composable lambdas takes a Modifier parameter.
     */
    @Suppress("ModifierMissing")
    object CommentInputPreviewKt {
        // Empty
        private var emptyPreview: @Composable () -> Unit = @Composable {
            // The later-declared emptyPreviewContent is read only when this lambda runs, not
            // while the object initializes. Moving the read outside the lambda body would capture
            // an uninitialized value.
            Surface(content = emptyPreviewContent)
        }

        /**
         * Baseline scenario: blank text, false flag, no mention targets, no files, and null for
         * the last two arguments.
         */
        private var emptyPreviewContent: @Composable () -> Unit = @Composable {
            val fileUris = emptyList<AttachedFile>()

            // remember keeps one FocusRequester across recompositions of this preview, so the
            // instance handed to CommentInput stays stable instead of being rebuilt each time.
            val focusRequester = remember { FocusRequester() }

            CommentInput(
                "",
                false,
                emptyList(),
                fileUris,
                focusRequester,
                {},
                {},
                {},
                {},
                {},
                {},
                null,
                null,
            )
        }

        private var withFilesPreviewContent: @Composable () -> Unit = @Composable {
            // Three attachments use Uri.EMPTY because no real file backs them; sizes are 1024,
            // 2048 and 1024 bytes.
            val fileUris =
                listOf(
                    AttachedFile(
                        fileId = "1",
                        fileName = "document.pdf",
                        fileSize = 1024L,
                        fileType = "application/pdf",
                        uri = Uri.EMPTY,
                    ),
                    AttachedFile(
                        fileId = "2",
                        fileName = "photo.jpg",
                        fileSize = 2048L,
                        fileType = "image/jpeg",
                        uri = Uri.EMPTY,
                    ),
                    AttachedFile(
                        fileId = "3",
                        fileName = "長いファイル名".repeat(10),
                        fileSize = 1024L,
                        fileType = "application/pdf",
                        uri = Uri.EMPTY,
                    ),
                )

            // A separate remembered requester per scenario keeps previews independent of each
            // other.
            val focusRequester = remember { FocusRequester() }

            CommentInput(
                "",
                false,
                emptyList(),
                fileUris,
                focusRequester,
                {},
                {},
                {},
                {},
                {},
                {},
                null,
                null,
            )
        }

        // Focus
        private var focusPreviewContent: @Composable () -> Unit = @Composable {
            val fileUris = emptyList<AttachedFile>()

            val focusRequester = remember { FocusRequester() }

            // This is the only scenario that passes true as the second argument, together with the
            // one-character text "a".
            CommentInput(
                "a",
                true,
                emptyList(),
                fileUris,
                focusRequester,
                {},
                {},
                {},
                {},
                {},
                {},
                null,
                null,
            )
        }

        /**
         * Wraps the focused content in a Surface; like the other wrappers it reads its content
         * property only when invoked.
         */
        private var focusPreview: @Composable () -> Unit = @Composable {
            Surface(content = focusPreviewContent)
        }

        // Mention
        private var mentionPreview: @Composable () -> Unit = @Composable {
            Surface(content = mentionPreviewContent)
        }

        /**
         * Mentions scenario: typed text plus two member mention targets, each built by a separate
         * call to createFakeMemberUser.
         */
        private var mentionPreviewContent: @Composable () -> Unit = @Composable {
            val fileUris = emptyList<AttachedFile>()

            val focusRequester = remember { FocusRequester() }

            CommentInput(
                "メンション",
                false,
                listOf(
                    MentionTarget.OfMember(createFakeMemberUser()),
                    MentionTarget.OfMember(createFakeMemberUser()),
                ),
                fileUris,
                focusRequester,
                {},
                {},
                {},
                {},
                {},
                {},
                null,
                null,
            )
        }

        // Input with files
        private var withFilesPreview: @Composable () -> Unit = @Composable {
            // Pairs with withFilesPreviewContent, which is declared further up; the read happens
            // only inside the lambda body.
            Surface(content = withFilesPreviewContent)
        }

        // Input without file
        private var simplePreviewContent: @Composable () -> Unit = @Composable {
            // Typed text with no mentions and no files, distinct from the empty scenario only by
            // its non-blank text.
            val fileUris = emptyList<AttachedFile>()

            val focusRequester = remember { FocusRequester() }

            CommentInput(
                "入力中",
                false,
                emptyList(),
                fileUris,
                focusRequester,
                {},
                {},
                {},
                {},
                {},
                {},
                null,
                null,
            )
        }

        // Reply
        private var replyPreviewContent: @Composable () -> Unit = @Composable {
            val fileUris = emptyList<AttachedFile>()

            val focusRequester = remember { FocusRequester() }

            // The only scenario that passes non-null values for the last two arguments, the string
            // "1" and an empty lambda; every other scenario passes null for both.
            CommentInput(
                "返信",
                false,
                listOf(
                    MentionTarget.OfMember(createFakeMemberUser()),
                ),
                fileUris,
                focusRequester,
                {},
                {},
                {},
                {},
                {},
                {},
                "1",
                {},
            )
        }

        /**
         * Surface wrapper for the reply content, returned by getReplyPreview.
         */
        private var replyPreview: @Composable () -> Unit = @Composable {
            Surface(content = replyPreviewContent)
        }

        // Simple
        private var simplePreview: @Composable () -> Unit = @Composable {
            Surface(content = simplePreviewContent)
        }

        /**
         * Getters return the stored lambdas as they are: the Content getters give the bare
         * composable, the others give the Surface-wrapped version.
         */
        fun getEmptyPreviewContent(): @Composable () -> Unit = emptyPreviewContent

        fun getFocusPreviewContent(): @Composable () -> Unit = focusPreviewContent

        fun getFocusPreview(): @Composable () -> Unit = focusPreview

        fun getEmptyPreview(): @Composable () -> Unit = emptyPreview

        fun getWithFilesPreviewContent(): @Composable () -> Unit = withFilesPreviewContent

        fun getSimplePreview(): @Composable () -> Unit = simplePreview

        fun getMentionPreview(): @Composable () -> Unit = mentionPreview

        fun getReplyPreview(): @Composable () -> Unit = replyPreview

        fun getMentionPreviewContent(): @Composable () -> Unit = mentionPreviewContent

        fun getReplyPreviewContent(): @Composable () -> Unit = replyPreviewContent

        fun getSimplePreviewContent(): @Composable () -> Unit = simplePreviewContent

        fun getWithFilesPreview(): @Composable () -> Unit = withFilesPreview
    }
}
