/*
 * Holds ready-made composable lambdas as properties of two objects. Each property is created once
 * when its object initializes, so every caller gets the same lambda instance. ComposableSingletons
 * covers the attendance response edit dialog and the answer-message field, and previews these with
 * fake responses and no-op callbacks. ComposableSingletonsScheduleEventCommentItemKt holds the
 * comment item's menu and delete-dialog slots, plus preview variants that each change one part of
 * a fake comment. Each surfaceWith… wrapper passes an earlier property as its content, and object
 * properties initialize in declaration order, so a wrapper must stay below the lambda it uses.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.cybozu.garoon.mobile.core.model.fake.createFakeScheduleEventAttendanceResponse
import com.cybozu.garoon.mobile.core.model.schedule.AttendanceStatus
import com.cybozu.garoon.mobile.core.ui.GaroonUiError

import java.io.IOException

import com.cybozu.garoon.mobile.strings.R
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.Surface
import androidx.compose.material3.TextFieldLabelScope
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.model.fake.createFakeAttachmentFile
import com.cybozu.garoon.mobile.core.model.fake.createFakeMemberUser
import com.cybozu.garoon.mobile.core.model.fake.createFakeScheduleEventComment
import com.cybozu.garoon.mobile.core.model.fake.createFakeScheduleEventCommentCreator
import com.cybozu.garoon.mobile.core.model.favour.Favour
import com.cybozu.garoon.mobile.core.model.mention.MentionTarget
import com.cybozu.garoon.mobile.feature.schedule_detail.fake.toFakeUiComment
import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR
import com.cybozu.garoon.mobile.strings.R as StringsR

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletons {
    /**
     * TextAlign.Center only moves text within the width the Text is given, so fillMaxWidth is what
     * makes the title appear centered across the dialog.
     */
    internal val dialogTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.schedule_detail_response_edit_dialog_title),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
        )
    }

    /**
     * The RowScope receiver lets this and cancelButtonText fill row-scoped slots, such as button
     * content.
     */
    internal val submitButtonText: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.schedule_detail_response_edit_dialog_submit_button_label))
    }

    /**
     * The label comes from the shared common cancel string rather than a dialog-specific one, so
     * its wording changes with every other user of that resource.
     */
    internal val cancelButtonText: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.common_dialog_cancel_button_label))
    }

    /**
     * Baseline dialog state: an accepted response, no submit error and not sending. The other
     * dialog previews each change one or two of these inputs, and onSubmit ignores both of its
     * parameters.
     */
    internal val dialogPreview: @Composable () -> Unit = {
        ScheduleEventAttendanceResponseEditDialog(
            attendanceResponseEdit =
            ScheduleEventAttendanceResponseEdit(
                response =
                createFakeScheduleEventAttendanceResponse(
                    status = AttendanceStatus.ACCEPTED,
                ),
                submitError = null,
            ),
            isSending = false,
            onDismiss = {},
            onSubmit = { _, _ -> },
        )
    }

    /**
     * Sets isSending to true and passes an explicitly empty message, so this preview shows both
     * the in-progress state and an empty message field.
     */
    internal val dialogSendingPreview: @Composable () -> Unit = {
        ScheduleEventAttendanceResponseEditDialog(
            attendanceResponseEdit =
            ScheduleEventAttendanceResponseEdit(
                response =
                createFakeScheduleEventAttendanceResponse(
                    status = AttendanceStatus.DECLINED,
                    message = "",
                ),
                submitError = null,
            ),
            isSending = true,
            onDismiss = {},
            onSubmit = { _, _ -> },
        )
    }

    /**
     * Same response as dialogPreview, plus a general error wrapping an IOException.
     */
    internal val dialogSubmitErrorPreview: @Composable () -> Unit = {
        ScheduleEventAttendanceResponseEditDialog(
            attendanceResponseEdit =
            ScheduleEventAttendanceResponseEdit(
                response =
                createFakeScheduleEventAttendanceResponse(
                    status = AttendanceStatus.ACCEPTED,
                ),
                submitError = GaroonUiError.General(cause = IOException()),
            ),
            isSending = false,
            onDismiss = {},
            onSubmit = { _, _ -> },
        )
    }

    /**
     * Uses the same IOException-backed error as dialogSubmitErrorPreview and differs only in the
     * DECLINED status, so comparing the two shows how status alone changes the error layout.
     */
    internal val dialogErrorNoConflictPreview: @Composable () -> Unit = {
        ScheduleEventAttendanceResponseEditDialog(
            attendanceResponseEdit =
            ScheduleEventAttendanceResponseEdit(
                response =
                createFakeScheduleEventAttendanceResponse(
                    status = AttendanceStatus.DECLINED,
                ),
                submitError = GaroonUiError.General(cause = IOException()),
            ),
            isSending = false,
            onDismiss = {},
            onSubmit = { _, _ -> },
        )
    }

    /**
     * The TextFieldLabelScope receiver means this lambda only fits a text field's label slot,
     * which supplies that scope. Unlike its neighbours, it and the placeholder below use default
     * public visibility.
     */
    val answerMessageLabel: @Composable TextFieldLabelScope.() -> Unit = {
        Text(stringResource(R.string.schedule_detail_attendance_answer_message_label))
    }

    /**
     * Has no receiver, so any plain composable slot can take it, such as a text field's
     * placeholder.
     */
    val answerMessagePlaceholder: @Composable () -> Unit = {
        Text(stringResource(R.string.schedule_detail_attendance_answer_message_placeholder))
    }

    /**
     * showBackground draws a background behind the rendered preview, and the Surface inside adds
     * the theme's container and content colors.
     */
    @Preview(showBackground = true)
    @Composable
    private fun AnsweredAttendancePanelPreview() {
        Surface {
            // Starts empty, so this preview shows the panel with no message typed.
            val answerMessageState = rememberTextFieldState()
            // isConflict is false and every callback is a no-op, so tapping either button in the
            // preview does nothing.
            ScheduleEventAttendanceResponsePanel(
                isConflict = false,
                messageState = answerMessageState,
                isSending = false,
                onAcceptClick = {},
                onDeclineClick = {},
            )
        }
    }

    /**
     * The string given to rememberTextFieldState only seeds the state when it is first remembered.
     * Later recompositions keep whatever text the state then holds.
     */
    @Preview(showBackground = true)
    @Composable
    private fun LateAttendanceAnswerPanelPreview() {
        Surface {
            // Covers the panel while sending, with a message already entered.
            ScheduleEventAttendanceResponsePanel(
                isConflict = false,
                messageState = rememberTextFieldState("少し遅れて参加します"),
                isSending = true,
                onAcceptClick = {},
                onDeclineClick = {},
            )
        }
    }
}

/**
 * Composable lambdas shared by ScheduleEventCommentItem and its previews.
 */
object ComposableSingletonsScheduleEventCommentItemKt {

    /**
     * Uses bodyLarge with onSurface, matching deleteMenuText, so both menu entries render their
     * labels alike.
     */
    internal val copyUrlMenuText: @Composable () -> Unit = {
        Text(
            text = stringResource(StringsR.string.schedule_event_detail_comment_more_menu_copy_url_button_label),
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurface,
        )
    }

    /**
     * A null contentDescription gives the icon no accessibility label of its own. The
     * onSurfaceVariant tint keeps it lighter than the onSurface label text.
     */
    internal val copyUrlMenuIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DesignSystemR.drawable.link_24px),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }

    /**
     * Same style and color as copyUrlMenuText, with only the string resource changed.
     */
    internal val deleteMenuText: @Composable () -> Unit = {
        Text(
            text = stringResource(StringsR.string.schedule_event_detail_comment_more_menu_delete_button_label),
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurface,
        )
    }

    /**
     * Mirrors copyUrlMenuIcon, including the null description and the onSurfaceVariant tint, with
     * the delete drawable swapped in.
     */
    internal val deleteMenuIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DesignSystemR.drawable.delete_24px),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }

    /**
     * Reads the same string as deleteMenuText, so the menu entry and the confirming button show
     * identical wording. The RowScope receiver lets it fill button content.
     */
    internal val deleteButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(StringsR.string.schedule_event_detail_comment_more_menu_delete_button_label))
    }

    /**
     * StringsR and the unaliased R import name the same strings class, so this reads the same
     * cancel resource as ComposableSingletons.cancelButtonText. Living in a separate object keeps
     * the two names from clashing.
     */
    internal val cancelButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(StringsR.string.common_dialog_cancel_button_label))
    }

    /**
     * No tint is passed, so the Icon falls back to the content color provided by the container it
     * is placed in.
     */
    internal val deleteDialogIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DesignSystemR.drawable.warning_24px),
            contentDescription = null,
        )
    }

    internal val deleteDialogTitle: @Composable () -> Unit = {
        Text(stringResource(StringsR.string.schedule_event_detail_comment_confirm_delete_dialog_title))
    }

    /**
     * Neither this text nor the title sets a style, so both take their typography from the
     * surrounding LocalTextStyle of the slot they fill.
     */
    internal val deleteDialogMessage: @Composable () -> Unit = {
        Text(stringResource(StringsR.string.schedule_event_detail_comment_confirm_delete_dialog_message))
    }

    /**
     * Sets the positional argument pattern that most comment previews repeat: the fake comment
     * converted by toFakeUiComment, the same label string, two nulls, true and 16.dp padding. The
     * variants below change either the comment data or a single one of these arguments.
     */
    internal val defaultComment: @Composable () -> Unit = {
        ScheduleEventCommentItem(
            createFakeScheduleEventComment().toFakeUiComment(),
            "いいね",
            null,
            null,
            true,
            Modifier.padding(16.dp),
        )
    }

    /**
     * content receives the defaultComment instance itself rather than a new lambda that calls it.
     * This works only because defaultComment is declared, and therefore initialized, above this
     * property.
     */
    internal val surfaceWithDefaultComment: @Composable () -> Unit = {
        Surface(
            color = MaterialTheme.extendColors.floatingBackground,
            content = defaultComment,
        )
    }

    /**
     * Three mentions are named "宛先 1; 営業本部" to "宛先 3; 営業本部", with index + 1 keeping the numbering
     * 1-based. Together with a Favour and one attachment, every optional section is
     * filled at once.
     */
    internal val fullComment: @Composable () -> Unit = {
        val mentionTargets = List(3) { index ->
            MentionTarget.OfMember(
                createFakeMemberUser(
                    name = "宛先 ${index + 1}; 営業本部",
                )
            )
        }
        val attachmentFiles = listOf(
            createFakeAttachmentFile()
        )
        ScheduleEventCommentItem(
            createFakeScheduleEventComment(
                mentions = mentionTargets,
                favour = Favour(true, 3),
                attachments = attachmentFiles,
            ).toFakeUiComment(),
            "いいね",
            null,
            null,
            true,
            Modifier.padding(16.dp),
        )
    }

    /**
     * Gives the fully populated comment the same floatingBackground surface, so crowded sections
     * can be judged against the real background color.
     */
    internal val surfaceWithFullComment: @Composable () -> Unit = {
        Surface(
            color = MaterialTheme.extendColors.floatingBackground,
            content = fullComment,
        )
    }

    /**
     * The creator is marked invalid.
     */
    internal val othersComment: @Composable () -> Unit = {
        ScheduleEventCommentItem(
            createFakeScheduleEventComment(
                creator = createFakeScheduleEventCommentCreator(
                    isInvalidUser = true,
                ),
            ).toFakeUiComment(),
            "いいね",
            null,
            null,
            true,
            Modifier.padding(16.dp),
        )
    }

    /**
     * Shows the invalid-user comment on floatingBackground, the same background the other wrappers
     * use.
     */
    internal val surfaceWithOthersComment: @Composable () -> Unit = {
        Surface(
            color = MaterialTheme.extendColors.floatingBackground,
            content = othersComment,
        )
    }

    /**
     * This is the only preview that passes false as the fifth argument.
     */
    internal val actionUnavailableComment: @Composable () -> Unit = {
        val uiComment = createFakeScheduleEventComment(
        ).toFakeUiComment()
        ScheduleEventCommentItem(
            uiComment,
            "いいね",
            null,
            null,
            false,
            Modifier.padding(16.dp),
        )
    }

    /**
     * Wraps the variant whose fifth argument is false, so any visual change from that flag appears
     * against the shared background.
     */
    internal val surfaceWithActionUnavailableComment: @Composable () -> Unit = {
        Surface(
            color = MaterialTheme.extendColors.floatingBackground,
            content = actionUnavailableComment,
        )
    }

    /**
     * The comment's favour is null and the second argument is null too. This is the only preview
     * where that argument is not the label string used everywhere else.
     */
    internal val ignoreFavourComment: @Composable () -> Unit = {
        ScheduleEventCommentItem(
            createFakeScheduleEventComment(
                favour = null,
            ).toFakeUiComment(),
            null,
            null,
            null,
            true,
            Modifier.padding(16.dp),
        )
    }

    internal val surfaceWithIgnoreFavourComment: @Composable () -> Unit = {
        Surface(
            color = MaterialTheme.extendColors.floatingBackground,
            content = ignoreFavourComment,
        )
    }

    /**
     * The body is empty and there are two attachments. The second name is "長い" (2 characters)
     * repeated 20 times, giving 40 characters, plus the 9 characters of "ファイル名.jpg", for 49 in
     * all. This checks how a long file name is laid out with no body text above it.
     */
    internal val attachmentsOnlyComment: @Composable () -> Unit = {
        ScheduleEventCommentItem(
            createFakeScheduleEventComment(
                body = "",
                attachments = listOf(
                    createFakeAttachmentFile(),
                    createFakeAttachmentFile(
                        name = "長い".repeat(20) + "ファイル名.jpg",
                    ),
                ),
            ).toFakeUiComment(),
            "いいね",
            null,
            null,
            true,
            Modifier.padding(16.dp),
        )
    }

    /**
     * Puts the attachments-only variant on floatingBackground like every other surfaceWith…
     * wrapper.
     */
    internal val surfaceWithAttachmentsOnlyComment: @Composable () -> Unit = {
        Surface(
            color = MaterialTheme.extendColors.floatingBackground,
            content = attachmentsOnlyComment,
        )
    }

    /**
     * The creator name is "長い名前" (4 characters) repeated 10 times, which is 40 characters. The
     * single mention is "長い宛先の名前" (7 characters) repeated 6 times, which is 42 characters.
     * Together they cover long text in both the creator and mention areas.
     */
    internal val longNameComment: @Composable () -> Unit = {
        ScheduleEventCommentItem(
            createFakeScheduleEventComment(
                creator = createFakeScheduleEventCommentCreator(
                    name = "長い名前".repeat(10),
                ),
                mentions = listOf(
                    MentionTarget.OfMember(
                        createFakeMemberUser(
                            name = "長い宛先の名前".repeat(6),
                        )
                    )
                ),
            ).toFakeUiComment(),
            "いいね",
            null,
            null,
            true,
            Modifier.padding(16.dp),
        )
    }

    /**
     * Wraps longNameComment, so long-name wrapping is seen on the same floatingBackground color.
     */
    internal val surfaceWithLongNameComment: @Composable () -> Unit = {
        Surface(
            color = MaterialTheme.extendColors.floatingBackground,
            content = longNameComment,
        )
    }

    /**
     * The creator is marked as not using the app.
     */
    internal val notUsingAppComment: @Composable () -> Unit = {
        val uiComment = createFakeScheduleEventComment(
            creator = createFakeScheduleEventCommentCreator(
                isNotUsingApp = true,
            ),
        ).toFakeUiComment()
        ScheduleEventCommentItem(
            uiComment,
            "いいね",
            null,
            null,
            true,
            Modifier.padding(16.dp),
        )
    }

    /**
     * Last wrapper, and like the others it must stay below notUsingAppComment so that its content
     * is already initialized when this property is created.
     */
    internal val surfaceWithNotUsingAppComment: @Composable () -> Unit = {
        Surface(
            color = MaterialTheme.extendColors.floatingBackground,
            content = notUsingAppComment,
        )
    }
}
