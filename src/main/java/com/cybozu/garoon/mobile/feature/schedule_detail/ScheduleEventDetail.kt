package com.cybozu.garoon.mobile.feature.schedule_detail

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.cybozu.garoon.mobile.core.designsystem.component.Attachment
import com.cybozu.garoon.mobile.core.designsystem.component.FavourRow
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorContent
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.core.model.download.FileFormat
import com.cybozu.garoon.mobile.core.model.file.AttachmentFile
import com.cybozu.garoon.mobile.core.model.schedule.AttendanceStatus
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventChangedField
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventCommentId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventDetailType
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventKintoneItem
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventParticipation
import com.cybozu.garoon.mobile.core.ui.CollectFlow
import com.cybozu.garoon.mobile.core.ui.FileChooserContract
import com.cybozu.garoon.mobile.core.ui.MultipleOpen
import com.cybozu.garoon.mobile.core.ui.comment.CommentInputBar
import com.cybozu.garoon.mobile.core.ui.openDefaultBrowser
import com.cybozu.garoon.mobile.core.ui.startActivitySafely
import com.cybozu.garoon.mobile.strings.R as StringsR
import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate

/**
 * Entry of the event detail screen. It loads on every resume: the first display and each return
 * from another screen, with the new event id handed back from attend or leave if there is one.
 */
@Composable
internal fun ScheduleEventDetailRoute(
    onBackClick: () -> Unit,
    onUrlClick: (URL) -> Unit,
    onFilePreview: (URL, FileFormat) -> Unit,
    onFavourUsers: (id: String, eventId: ScheduleEventId, commentId: ScheduleEventCommentId?) -> Unit,
    onAttendOpen: (ScheduleEventId, LocalDate, String?, String, Boolean) -> Unit,
    onLeaveOpen: (ScheduleEventId, LocalDate, String?, String, Boolean) -> Unit,
    onFacilitiesOpen: (ScheduleEventId) -> Unit,
    onAttendeesOpen: (ScheduleEventId, LocalDate) -> Unit,
    onAttendanceUsersOpen: (ScheduleEventId, LocalDate) -> Unit,
    onWatchersOpen: (ScheduleEventId) -> Unit,
    onDayScheduleOpen: (ScheduleEventId, LocalDate) -> Unit,
    newEventId: () -> ScheduleEventId?,
    viewModel: ScheduleEventDetailViewModel = hiltViewModel(),
) {
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.refresh(newEventId())
    }
    val context = LocalContext.current
    // Links to this Garoon open in the app, other links in the default browser.
    val openUrl: (URL) -> Unit = remember(viewModel, onUrlClick) {
        { url ->
            if (viewModel.shouldOpenInApp(url)) {
                onUrlClick(viewModel.adjustUrlToHost(url))
            } else {
                context.openDefaultBrowser(Uri.parse(url.toString()))
            }
        }
    }
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    CollectFlow(viewModel.snackbarEvent) { event ->
        launch { snackbarHostState.showSnackbar(event.message(context), withDismissAction = true) }
    }
    val clipboard = LocalClipboard.current
    val scope = rememberCoroutineScope()
    val openAttachment: (AttachmentFile) -> Unit = { file ->
        onFilePreview(file.url, FileFormat(file.contentType, file.name))
    }
    Scaffold(
        topBar = {
            GaroonTopAppBar(
                title = stringResource(StringsR.string.schedule_event_detail_title),
                navigationIcon = { IconButton(onClick = onBackClick, content = backButtonIconLambda) },
                actions = {
                    val detail = (uiState as? ScheduleEventDetailUiState.Success)?.uiDetail?.detail
                    if (detail != null) {
                        ScheduleEventDetailMenu(
                            canAttend = detail.canAttend,
                            onAttendOpen = {
                                onAttendOpen(viewModel.eventId, viewModel.date, detail.eventMenu?.label, detail.subject, detail.eventType == ScheduleEventDetailType.REPEATING)
                            },
                            canLeave = detail.canLeave,
                            onLeaveOpen = {
                                onLeaveOpen(viewModel.eventId, viewModel.date, detail.eventMenu?.label, detail.subject, detail.eventType == ScheduleEventDetailType.REPEATING)
                            },
                            onDayScheduleOpen = { onDayScheduleOpen(viewModel.eventId, viewModel.viewedDate) },
                            onEventUrlCopy = { scope.launch { copyUrlToClipboard(clipboard, viewModel.copyableUrl.toString()) } },
                        )
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { innerPadding ->
        when (val state = uiState) {
            ScheduleEventDetailUiState.Loading -> Box(
                modifier = Modifier.padding(innerPadding).fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) { CircularProgressIndicator() }

            is ScheduleEventDetailUiState.Error -> Column(
                modifier = Modifier.padding(innerPadding).fillMaxSize().padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                GaroonErrorContent(errorMessage = state.error.errorMessage(context))
                Button(onClick = viewModel::retry, content = retryButtonTextLambda)
            }

            is ScheduleEventDetailUiState.Success -> ScheduleEventDetailContent(
                state = state,
                viewModel = viewModel,
                openUrl = openUrl,
                openAttachment = openAttachment,
                onFavourUsers = onFavourUsers,
                onFacilitiesOpen = { onFacilitiesOpen(viewModel.eventId) },
                onAttendeesOpen = { onAttendeesOpen(viewModel.eventId, viewModel.date) },
                onAttendanceUsersOpen = { onAttendanceUsersOpen(viewModel.eventId, viewModel.date) },
                onWatchersOpen = { onWatchersOpen(viewModel.eventId) },
                modifier = Modifier.padding(innerPadding),
            )
        }
    }
    viewModel.attendanceResponseEdit.collectAsStateWithLifecycle().value?.let { edit ->
        ScheduleEventAttendanceResponseEditDialog(
            attendanceResponseEdit = edit,
            isSending = viewModel.isSendingAttendanceResponse.collectAsStateWithLifecycle().value,
            onDismiss = viewModel::cancelAttendanceResponseEdit,
            onSubmit = viewModel::changeAttendanceResponse,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ScheduleEventDetailContent(
    state: ScheduleEventDetailUiState.Success,
    viewModel: ScheduleEventDetailViewModel,
    openUrl: (URL) -> Unit,
    openAttachment: (AttachmentFile) -> Unit,
    onFavourUsers: (String, ScheduleEventId, ScheduleEventCommentId?) -> Unit,
    onFacilitiesOpen: () -> Unit,
    onAttendeesOpen: () -> Unit,
    onAttendanceUsersOpen: () -> Unit,
    onWatchersOpen: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val detail = state.uiDetail.detail
    val comments = viewModel.comments.collectAsLazyPagingItems()
    val refreshing by viewModel.refreshing.collectAsStateWithLifecycle()
    val favourName by viewModel.favourName.collectAsStateWithLifecycle()
    val updatedCommentFavours by viewModel.updatedCommentFavours.collectAsStateWithLifecycle()
    val allMentions by viewModel.allMentions.collectAsStateWithLifecycle()
    val kintoneFields by viewModel.kintoneFieldsUiStates.collectAsStateWithLifecycle()
    val clipboard = LocalClipboard.current
    val scope = rememberCoroutineScope()
    var candidateToDetermine by rememberSaveable { mutableStateOf<Int?>(null) }
    Column(modifier = modifier.fillMaxSize().imePadding()) {
        PullToRefreshBox(
            isRefreshing = refreshing == ScheduleEventDetailRefreshing.PULL_TO_REFRESH,
            onRefresh = viewModel::pullToRefresh,
            modifier = Modifier.weight(1f),
        ) {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                item {
                    ScheduleEventDetailBody(
                        state = state,
                        viewModel = viewModel,
                        kintoneFields = kintoneFields,
                        favourName = favourName,
                        openUrl = openUrl,
                        openAttachment = openAttachment,
                        onFavourUsers = onFavourUsers,
                        onCandidateDetermine = { candidateToDetermine = it },
                        onCandidatesCopy = {
                            scope.launch { copyEventTextToClipboard(clipboard, state.uiDetail.getTemporaryEventCandidatesCopyText()) }
                        },
                        onFacilitiesOpen = onFacilitiesOpen,
                        onAttendeesOpen = onAttendeesOpen,
                        onAttendanceUsersOpen = onAttendanceUsersOpen,
                        onWatchersOpen = onWatchersOpen,
                    )
                }
                commentItems(
                    comments = comments,
                    isRepeating = detail.eventType == ScheduleEventDetailType.REPEATING,
                    canReply = detail.canPostComment,
                    favourName = favourName,
                    updatedCommentFavours = updatedCommentFavours,
                    allMentions = allMentions,
                    viewModel = viewModel,
                    openUrl = openUrl,
                    openAttachment = openAttachment,
                    onFavourUsers = onFavourUsers,
                    onCommentUrlCopy = { url -> scope.launch { copyUrlToClipboard(clipboard, url.toString()) } },
                )
            }
        }
        if (detail.canPostComment) {
            ScheduleEventCommentInput(viewModel = viewModel)
        }
    }
    candidateToDetermine?.let { candidateId ->
        AlertDialog(
            onDismissRequest = { candidateToDetermine = null },
            confirmButton = {
                TextButton(
                    onClick = {
                        candidateToDetermine = null
                        viewModel.determineCandidate(candidateId)
                    },
                    content = candidateConfirmDialogDetermineButtonTextLambda,
                )
            },
            dismissButton = { TextButton(onClick = { candidateToDetermine = null }, content = cancelButtonTextLambda) },
            title = candidateConfirmDialogTitleLambda,
            text = candidateConfirmDialogMessageLambda,
        )
    }
}

@Composable
private fun ScheduleEventDetailBody(
    state: ScheduleEventDetailUiState.Success,
    viewModel: ScheduleEventDetailViewModel,
    kintoneFields: Map<com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventKintoneItemId, KintoneFieldsUiState>,
    favourName: String?,
    openUrl: (URL) -> Unit,
    openAttachment: (AttachmentFile) -> Unit,
    onFavourUsers: (String, ScheduleEventId, ScheduleEventCommentId?) -> Unit,
    onCandidateDetermine: (Int) -> Unit,
    onCandidatesCopy: () -> Unit,
    onFacilitiesOpen: () -> Unit,
    onAttendeesOpen: () -> Unit,
    onAttendanceUsersOpen: () -> Unit,
    onWatchersOpen: () -> Unit,
) {
    val uiDetail = state.uiDetail
    val detail = uiDetail.detail
    val changed = state.markedChangedFields
    Column {
        // Subject row: the marks, the subject and the star toggle.
        ScheduleEventDetailSection {
            Row(verticalAlignment = Alignment.CenterVertically) {
                listOfNotNull(
                    ScheduleEventMark.PRIVATE.takeIf { detail.isPrivate },
                    ScheduleEventMark.REPEATING.takeIf { detail.eventType == ScheduleEventDetailType.REPEATING },
                ).forEach { mark ->
                    Icon(
                        painter = painterResource(mark.iconRes),
                        contentDescription = stringResource(mark.contentDescriptionRes),
                        modifier = Modifier.padding(end = 4.dp),
                    )
                }
                Text(
                    text = uiDetail.displaySubject,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleLarge,
                    color = MaterialTheme.colorScheme.onSurface,
                )
                detail.isStarred?.let { isStarred ->
                    IconButton(onClick = { viewModel.starEvent(isStarred) }) {
                        Icon(
                            painter = painterResource(
                                if (isStarred) R.drawable.star_fill_24px else R.drawable.star_24px,
                            ),
                            contentDescription = stringResource(
                                if (isStarred) {
                                    StringsR.string.schedule_event_detail_star_remove_button_content_description
                                } else {
                                    StringsR.string.schedule_event_detail_star_add_button_content_description
                                },
                            ),
                        )
                    }
                }
            }
        }
        uiDetail.dateTimeText?.let { dateTime ->
            ScheduleEventDetailSection(
                label = stringResource(StringsR.string.schedule_event_detail_date_time_label),
                isChanged = ScheduleEventChangedField.DATE_TIME in changed,
            ) { SectionValue(dateTime) }
        }
        if (uiDetail.temporaryEventCandidates.isNotEmpty()) {
            ScheduleEventDetailSection(
                label = stringResource(StringsR.string.schedule_event_detail_candidates_label),
                isChanged = ScheduleEventChangedField.PROPOSED_DATES in changed,
                labelTrailing = {
                    Icon(
                        painter = painterResource(R.drawable.content_copy_24px),
                        contentDescription = stringResource(StringsR.string.schedule_event_detail_candidates_copy_button_content_description),
                        modifier = Modifier.clickable(onClick = onCandidatesCopy),
                    )
                },
            ) {
                uiDetail.temporaryEventCandidates.forEach { candidate ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        SectionValue(candidate.dateTimeText, modifier = Modifier.weight(1f))
                        if (detail.canDetermineCandidate) {
                            TextButton(onClick = { onCandidateDetermine(candidate.candidate.id) }) {
                                Text(stringResource(StringsR.string.schedule_event_detail_candidate_determine_button_label))
                            }
                        }
                    }
                }
            }
        }
        uiDetail.repeatConditionText?.let { condition ->
            ScheduleEventDetailSection(
                label = stringResource(StringsR.string.schedule_event_detail_repeat_label),
                isChanged = ScheduleEventChangedField.REPEATS in changed,
            ) {
                SectionValue(condition)
                uiDetail.repeatPeriodText?.let { SectionSubValue(it) }
                uiDetail.repeatTimeZoneText?.let { SupplementaryText(it) }
                if (detail.repeat?.isExpired == true) {
                    SupplementaryText(stringResource(StringsR.string.schedule_event_detail_repeat_expired_message))
                }
            }
        }
        AttendeesSection(
            participation = detail.participation,
            isChanged = ScheduleEventChangedField.ATTENDEES in changed,
            viewModel = viewModel,
            onAttendeesOpen = onAttendeesOpen,
            onAttendanceUsersOpen = onAttendanceUsersOpen,
        )
        detail.onlineMeetingUrl?.let { url ->
            ScheduleEventDetailSection(
                label = stringResource(StringsR.string.schedule_event_detail_online_meeting_label),
                isChanged = ScheduleEventChangedField.WEB_MEETING in changed,
            ) {
                TextButton(onClick = { openUrl(url) }) {
                    Text(stringResource(StringsR.string.schedule_event_detail_online_meeting_join_button_label))
                }
            }
        }
        detail.facilities?.let { facilities ->
            ScheduleEventDetailSection(
                label = stringResource(StringsR.string.schedule_event_detail_facilities_label),
                modifier = Modifier.clickable(onClick = onFacilitiesOpen),
                isChanged = ScheduleEventChangedField.FACILITIES in changed,
                labelTrailing = chevronRightIcon1Lambda,
            ) {
                facilities.top.forEach { SectionValue(it.name) }
            }
        }
        detail.facilityUsingPurposeHtml?.let { purpose ->
            ScheduleEventDetailSection(label = stringResource(StringsR.string.schedule_event_detail_facility_using_purpose_label)) {
                HtmlText(purpose, openUrl)
            }
        }
        detail.watchers?.let { watchers ->
            ScheduleEventDetailSection(
                label = stringResource(StringsR.string.schedule_event_detail_watchers_label),
                modifier = Modifier.clickable(onClick = onWatchersOpen),
                isChanged = ScheduleEventChangedField.SHARED_WITH in changed,
                labelTrailing = chevronRightIcon2Lambda,
            ) {
                watchers.top.forEach { MemberRow(it) }
            }
        }
        if (detail.notesHtml.isNotBlank()) {
            ScheduleEventDetailSection(
                label = stringResource(StringsR.string.schedule_event_detail_notes_label),
                isChanged = ScheduleEventChangedField.NOTES in changed,
            ) { HtmlText(detail.notesHtml, openUrl) }
        }
        if (detail.attachments.isNotEmpty()) {
            ScheduleEventDetailSection(
                label = stringResource(StringsR.string.schedule_event_detail_attachments_label),
                isChanged = ScheduleEventChangedField.ATTACHMENTS in changed,
            ) {
                detail.attachments.forEach { file ->
                    Attachment(name = file.name, sizeBytes = file.size, onClick = { openAttachment(file) })
                }
            }
        }
        detail.companyInfo?.let { company ->
            ScheduleEventDetailSection(
                label = stringResource(StringsR.string.schedule_event_detail_company_info_label),
                isChanged = ScheduleEventChangedField.COMPANY_INFO in changed,
            ) {
                company.name?.let { LabeledValue(StringsR.string.schedule_event_detail_company_name_label, it) }
                company.zipCode?.let { LabeledValue(StringsR.string.schedule_event_detail_company_zip_code_label, it) }
                company.address?.let { address ->
                    SectionSubLabel(stringResource(StringsR.string.schedule_event_detail_company_address_label))
                    Text(
                        text = address,
                        modifier = Modifier.clickable { openUrl(createMapSearchUrl(address)) },
                        color = MaterialTheme.colorScheme.primary,
                    )
                }
                company.route?.let { route ->
                    route.name?.let { LabeledValue(StringsR.string.schedule_event_detail_company_route_label, it) }
                    route.time?.let { LabeledValue(StringsR.string.schedule_event_detail_company_route_time_label, it) }
                    route.fare?.let { LabeledValue(StringsR.string.schedule_event_detail_company_route_fare_label, it) }
                }
                company.phone?.let { LabeledValue(StringsR.string.schedule_event_detail_company_phone_label, it) }
            }
        }
        detail.kintoneItems.forEach { item ->
            ScheduleEventDetailSection(label = item.name) {
                when (val fields = kintoneFields[item.id]) {
                    is KintoneFieldsUiState.Success -> fields.fields.forEach { field ->
                        SectionSubLabel(field.label)
                        field.valueText?.let { SectionSubValue(it) }
                    }
                    is KintoneFieldsUiState.Error -> SupplementaryText(fields.error.errorMessage(LocalContext.current))
                    null -> if (item.record != null) CircularProgressIndicator(modifier = Modifier.size(20.dp))
                }
                item.record?.let { record ->
                    TextButton(onClick = { openUrl(viewModel.getKintoneRecordUrl(record)) }) {
                        Text(stringResource(StringsR.string.schedule_event_detail_kintone_show_record_button_label))
                    }
                }
            }
        }
        detail.creator?.let { creator ->
            ScheduleEventDetailSection(label = stringResource(StringsR.string.schedule_event_detail_creator_label)) {
                SectionValue(creator.name)
                uiDetail.createdAtText?.let { SupplementaryText(it) }
            }
        }
        detail.updater?.let { updater ->
            ScheduleEventDetailSection(label = stringResource(StringsR.string.schedule_event_detail_updater_label)) {
                SectionValue(updater.name)
                uiDetail.updatedAtText?.let { SupplementaryText(it) }
            }
        }
        val favour = detail.favour
        val name = favourName
        if (favour != null && name != null) {
            ScheduleEventDetailSection {
                FavourRow(
                    favourName = name,
                    isLiked = favour.isLiked,
                    likeCount = favour.likeCount,
                    onFavourClick = viewModel::favourEvent,
                    onFavourUsersOpen = { onFavourUsers(name, viewModel.eventId, null) },
                )
            }
        }
        ScheduleEventDetailSection {
            TextButton(onClick = { openUrl(viewModel.pcViewUrl) }) {
                Column(content = pcViewButtonTextLambda)
            }
        }
    }
}

@Composable
private fun AttendeesSection(
    participation: ScheduleEventParticipation,
    isChanged: Boolean,
    viewModel: ScheduleEventDetailViewModel,
    onAttendeesOpen: () -> Unit,
    onAttendanceUsersOpen: () -> Unit,
) {
    when (participation) {
        is ScheduleEventParticipation.Summary -> ScheduleEventDetailSection(
            label = stringResource(StringsR.string.schedule_event_detail_attendees_label, participation.count),
            modifier = Modifier.clickable(onClick = onAttendeesOpen),
            isChanged = isChanged,
            labelTrailing = chevronRightIcon3Lambda,
        ) {
            participation.attendees.forEach { AttendeeRow(it) }
        }

        is ScheduleEventParticipation.AttendanceCheck -> {
            ScheduleEventDetailSection(
                label = stringResource(StringsR.string.schedule_event_detail_attendance_label),
                modifier = Modifier.clickable(onClick = onAttendanceUsersOpen),
                isChanged = isChanged,
                labelTrailing = chevronRightIcon4Lambda,
            ) {
                participation.organizations.forEach { AttendeeRow(it) }
                participation.attendance?.let { attendance ->
                    LabeledValue(StringsR.string.schedule_event_detail_attendance_accepted_count_label, "${attendance.totalAccepted}")
                    attendance.topAccepted.forEach { AttendeeRow(it) }
                    LabeledValue(StringsR.string.schedule_event_detail_attendance_declined_count_label, "${attendance.totalDeclined}")
                    LabeledValue(StringsR.string.schedule_event_detail_attendance_pending_count_label, "${attendance.totalPending}")
                }
            }
            val isSending by viewModel.isSendingAttendanceResponse.collectAsStateWithLifecycle()
            if (participation.needsAttendanceResponse) {
                val messageState = rememberTextFieldState()
                ScheduleEventAttendanceResponsePanel(
                    isConflict = participation.isConflict,
                    messageState = messageState,
                    isSending = isSending,
                    onAcceptClick = { viewModel.respondAttendance(AttendanceStatus.ACCEPTED, messageState.text.toString()) },
                    onDeclineClick = { viewModel.respondAttendance(AttendanceStatus.DECLINED, messageState.text.toString()) },
                )
            } else if (participation.canChangeMyResponse) {
                ScheduleEventDetailSection(label = stringResource(StringsR.string.schedule_event_detail_my_response_label)) {
                    participation.myResponseStatus?.let { status ->
                        SectionValue(
                            stringResource(
                                if (status == AttendanceStatus.ACCEPTED) {
                                    StringsR.string.schedule_event_detail_attendance_accepted_label
                                } else {
                                    StringsR.string.schedule_event_detail_attendance_declined_label
                                },
                            ),
                        )
                    }
                    Text(
                        text = stringResource(StringsR.string.schedule_detail_my_response_change_link_label),
                        modifier = Modifier.clickable(onClick = viewModel::startAttendanceResponseEdit),
                        color = MaterialTheme.colorScheme.primary,
                    )
                }
            }
        }
    }
}

private fun LazyListScope.commentItems(
    comments: LazyPagingItems<UiScheduleEventComment>,
    isRepeating: Boolean,
    canReply: Boolean,
    favourName: String?,
    updatedCommentFavours: Map<ScheduleEventCommentId, com.cybozu.garoon.mobile.core.model.favour.Favour>,
    allMentions: Map<ScheduleEventCommentId, AllMentionsState>,
    viewModel: ScheduleEventDetailViewModel,
    openUrl: (URL) -> Unit,
    openAttachment: (AttachmentFile) -> Unit,
    onFavourUsers: (String, ScheduleEventId, ScheduleEventCommentId?) -> Unit,
    onCommentUrlCopy: (URL) -> Unit,
) {
    item {
        Text(
            text = stringResource(StringsR.string.schedule_event_detail_comments_label),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            style = MaterialTheme.typography.titleMedium,
        )
        if (isRepeating) repeatingCommentNoticeLambda()
    }
    items(count = comments.itemCount) { index ->
        val uiComment = comments[index] ?: return@items
        val comment = uiComment.comment
        ScheduleEventCommentItem(
            uiComment = uiComment,
            favourName = favourName,
            updatedFavour = updatedCommentFavours[comment.id],
            allMentionsState = allMentions[comment.id],
            canReply = canReply,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
            onFavourClick = { viewModel.favourComment(comment.id) },
            onFavourUsersOpen = { name -> onFavourUsers(name, viewModel.eventId, comment.id) },
            onMentionsExpandChange = { viewModel.changeMentionsExpanded(comment, it) },
            onAttachmentClick = openAttachment,
            onReplyClick = { viewModel.replyComment(comment) },
            onReplyAllClick = { viewModel.replyAllComment(comment) },
            onCommentDelete = { viewModel.deleteComment(comment.id) },
            onCommentUrlCopy = { comment.permalink?.let(onCommentUrlCopy) },
            onUrlClick = openUrl,
        )
    }
}

@Composable
private fun ScheduleEventCommentInput(viewModel: ScheduleEventDetailViewModel) {
    val draft by viewModel.commentDraft.collectAsStateWithLifecycle()
    val isSending by viewModel.isSendingComment.collectAsStateWithLifecycle()
    val canAttachFile by viewModel.canAttachFile.collectAsStateWithLifecycle()
    val keyword by viewModel.mentionSearchKeyword.collectAsStateWithLifecycle()
    val selectableMentions by viewModel.selectableMentions.collectAsStateWithLifecycle()
    var isMentionMode by rememberSaveable { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(contract = FileChooserContract(context)) { uris ->
        if (uris.isNotEmpty()) viewModel.addFiles(uris.toList())
    }
    CollectFlow(viewModel.commentPosted) { isMentionMode = false }
    CommentInputBar(
        isMentionMode = isMentionMode,
        onMentionModeChange = { isMentionMode = it },
        text = draft.inputComment,
        attachedFiles = draft.attachedFiles,
        selectedMentions = draft.selectedMentions,
        isSending = isSending,
        canAttachFile = canAttachFile,
        replyTargetNumber = null,
        onReplyTargetDelete = null,
        mentionSearchKeyword = keyword,
        selectableMentions = selectableMentions,
        commentFocusRequester = focusRequester,
        onTextChange = viewModel::updateInputComment,
        onAttachClick = { launcher.launch(MultipleOpen.Enable) },
        onRemoveAttachment = viewModel::removeFile,
        onMentionSearchKeywordChange = viewModel::updateMentionSearchKeyword,
        onMentionAdd = viewModel::addMention,
        onMentionDelete = viewModel::deleteMention,
        onPostClick = { viewModel.createComment(draft.inputComment, draft.attachedFiles, draft.selectedMentions) },
        modifier = Modifier.fillMaxWidth(),
    )
}

@Composable
private fun LabeledValue(labelRes: Int, value: String) {
    SectionSubLabel(stringResource(labelRes))
    SectionSubValue(value)
}

/**
 * HTML text whose links go to openUrl; a link that is not a URL opens through an ACTION_VIEW intent.
 */
@Composable
private fun HtmlText(html: String, openUrl: (URL) -> Unit) {
    val context = LocalContext.current
    val listener = remember(openUrl, context) {
        LinkInteractionListener { link ->
            if (link is LinkAnnotation.Url) {
                try {
                    openUrl(URL(link.url))
                } catch (@Suppress("SwallowedException") e: MalformedURLException) {
                    context.startActivitySafely(Intent(Intent.ACTION_VIEW, Uri.parse(link.url)))
                }
            }
        }
    }
    Text(
        text = AnnotatedString.fromHtml(htmlString = html, linkInteractionListener = listener),
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodyLarge,
    )
}
