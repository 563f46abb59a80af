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
 * Holds each CommentInput preview state as a single stored lambda, so every getter call returns
 * the same instance instead of building a new one.
 */
object ComposableSingletons {
    /**
     * These previews take no Modifier parameter, so this lint rule is silenced for the whole
     * object.
     */
    @Suppress("ModifierMissing")
    object CommentInputPreviewKt {
        // Empty
        private var lambdaMinus398763535: @Composable () -> Unit = @Composable {
            // The later-declared lambdaMinus1542695476 is read only when this lambda runs, not
            // while the object initializes. Moving the read outside the lambda body would capture
            // an uninitialized value.
            Surface(content = lambdaMinus1542695476)
        }

        /**
         * This is the baseline state: empty text, false flag, no mentions, no files, and both
         * trailing arguments null. Only the Reply entry fills those last two, with "1" and a no-op
         * lambda.
         */
        private var lambdaMinus1542695476: @Composable () -> Unit = @Composable {
            val fileUris = emptyList<AttachedFile>()

            // remember keeps one FocusRequester across recompositions of this preview.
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

        /**
         * Three files with sizes of 1024, 2048 and 1024 bytes. The third name repeats a
         * 7-character string 10 times, giving 70 characters, to exercise long-name layout.
         * Uri.EMPTY means no file content is ever resolved.
         */
        private var lambdaMinus677863505: @Composable () -> Unit = @Composable {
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
        private var lambdaMinus1916591009: @Composable () -> Unit = @Composable {
            val fileUris = emptyList<AttachedFile>()

            val focusRequester = remember { FocusRequester() }

            // This is the only entry that passes true as the second argument.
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

        private var lambdaMinus2109623484: @Composable () -> Unit = @Composable {
            Surface(content = lambdaMinus1916591009)
        }

        // Mention
        private var lambda1247338164: @Composable () -> Unit = @Composable {
            Surface(content = lambda1440370639)
        }

        private var lambda1440370639: @Composable () -> Unit = @Composable {
            val fileUris = emptyList<AttachedFile>()

            val focusRequester = remember { FocusRequester() }

            // Two mention targets exercise the multi-mention layout.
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
        private var lambda81820052: @Composable () -> Unit = @Composable {
            Surface(content = lambdaMinus677863505)
        }

        // Input without file
        private var lambda34938971: @Composable () -> Unit = @Composable {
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
        private var lambda207266447: @Composable () -> Unit = @Composable {
            val fileUris = emptyList<AttachedFile>()

            val focusRequester = remember { FocusRequester() }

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
         * The Reply content is wrapped in a Surface, like the other wrapper entries.
         */
        private var lambda1351198388: @Composable () -> Unit = @Composable {
            Surface(content = lambda207266447)
        }

        // Simple
        private var lambda1159944470: @Composable () -> Unit = @Composable {
            Surface(content = lambda34938971)
        }

        /**
         * Each getter returns the stored lambda without wrapping it, so callers always receive the
         * same instance.
         */
        fun getLambdaMinus1542695476(): @Composable () -> Unit = lambdaMinus1542695476

        fun getLambdaMinus1916591009(): @Composable () -> Unit = lambdaMinus1916591009

        fun getLambdaMinus2109623484(): @Composable () -> Unit = lambdaMinus2109623484

        fun getLambdaMinus398763535(): @Composable () -> Unit = lambdaMinus398763535

        fun getLambdaMinus677863505(): @Composable () -> Unit = lambdaMinus677863505

        fun getLambda1159944470(): @Composable () -> Unit = lambda1159944470

        fun getLambda1247338164(): @Composable () -> Unit = lambda1247338164

        fun getLambda1351198388(): @Composable () -> Unit = lambda1351198388

        fun getLambda1440370639(): @Composable () -> Unit = lambda1440370639

        fun getLambda207266447(): @Composable () -> Unit = lambda207266447

        fun getLambda34938971(): @Composable () -> Unit = lambda34938971

        fun getLambda81820052(): @Composable () -> Unit = lambda81820052
    }
}
