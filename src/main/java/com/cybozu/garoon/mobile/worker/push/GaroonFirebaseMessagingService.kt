/*
 * Handles incoming push messages: each payload is recorded, then parsed into a refresh, delete or
 * display event and acted on. createPushEvent turns the data map into a PushEvent and resolves
 * relative paths against the configured base URL. The service then posts a notification, cancels
 * one, or re-registers alarms. A posted notification gets a circle-cropped avatar from the image
 * loader and a tap intent aimed at the container activity, with the push fields copied in as
 * extras. All of this work runs inside runBlocking on the callback thread.
 */
package com.cybozu.garoon.mobile.worker.push

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import coil3.ImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.transformations
import coil3.toBitmap
import coil3.transform.CircleCropTransformation
import com.cybozu.garoon.mobile.core.common.di.ContainerActivityName
import com.cybozu.garoon.mobile.core.domain.model.GaroonEnvironment
import com.cybozu.garoon.mobile.core.domain.repository.AlarmConfigurationRepository
import com.cybozu.garoon.mobile.core.domain.repository.AlarmPermissionRepository
import com.cybozu.garoon.mobile.core.domain.repository.EnhanceToMeNotificationRepository
import com.cybozu.garoon.mobile.core.domain.repository.debug.PushNotificationPayloadRepository
import com.cybozu.garoon.mobile.core.domain.resolveOrNull
import com.cybozu.garoon.mobile.core.domain.usecase.RegistryAlarmUseCase
import com.cybozu.garoon.mobile.core.model.GaroonNotificationChannel
import com.cybozu.garoon.mobile.core.model.notification.NotificationIdentifier
import com.cybozu.garoon.mobile.core.model.push.PUSH_NOTIFICATION_CLICK_EVENT
import com.cybozu.garoon.mobile.core.model.push.PUSH_NOTIFICATION_MAIL_CLICK_EVENT
import com.cybozu.garoon.mobile.core.model.push.PushEvent
import com.cybozu.garoon.mobile.core.model.schedule.AlarmPermission
import com.cybozu.garoon.mobile.core.ui.navigation.createBulletinDetailDeepLink
import com.cybozu.garoon.mobile.strings.R as StringsR
import com.cybozu.garoon.mobile.worker.R
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import java.net.URL
import javax.inject.Inject
import kotlin.random.Random
import kotlin.time.Clock
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking

/**
 * Enhanced notifications show the app name followed by the to-me label; all others show only the
 * app name.
 */
internal fun PushEvent.PushNotification.title(context: Context): String =
    if (isEnhanced) {
        "${context.getString(StringsR.string.app_name)} ${context.getString(StringsR.string.notification_to_me_title_label)}"
    } else {
        context.getString(StringsR.string.app_name)
    }

/**
 * The type field is checked first, so refresh and delete messages need no body. A display message
 * whose body is missing or blank returns null, and the caller then does nothing.
 */
internal fun createPushEvent(
    data: Map<String, String>,
    enhanceEnabled: Boolean,
    baseUrl: URL?,
): PushEvent? {
    if (data[KEY_TYPE] == TYPE_REFRESH_ALARM) return PushEvent.RefreshAlarm

    // Absent fields become empty strings; delete events use these three values to identify the
    // notification to cancel.
    val module = data[KEY_MODULE].orEmpty()
    val submodule = data[KEY_SUBMODULE].orEmpty()
    val item = data[KEY_ITEM].orEmpty()

    if (data[KEY_TYPE] == TYPE_DELETE) return PushEvent.DeleteNotification(module, submodule, item)

    val body = data[KEY_BODY]
    if (body.isNullOrBlank()) {
        return null
    }
    // A non-blank path gets a /g prefix before it is resolved against baseUrl. For example,
    // "/x/view" becomes "/g/x/view". A blank or absent value stays null here.
    val abstractUrl =
        data[KEY_ABSTRACT_URL]?.takeIf { it.isNotBlank() }
            ?.let { "/g$it" }
    // Only the exact string "1" counts as addressed to the user; any other value, or no value,
    // gives false.
    val toMe = data[KEY_TO_ME] == "1"
    val iconUrl = data[KEY_CREATOR_AVATAR_URL]

    return PushEvent.PushNotification(
        abstractUrl = baseUrl?.resolveOrNull(abstractUrl),
        body = body,
        enhanceEnabled = enhanceEnabled,
        toMe = toMe,
        module = module,
        submodule = submodule,
        item = item,
        creatorAvatarUrl = baseUrl?.resolveOrNull(iconUrl),
    )
}

/**
 * Copies the identifying fields into the extras under the same keys used in the push data, and
 * adds isEnhanced under its own key. The activity launched from the notification receives them.
 */
internal fun Intent.putExtra(pushNotification: PushEvent.PushNotification) {
    putExtra(KEY_MODULE, pushNotification.module)
    putExtra(KEY_SUBMODULE, pushNotification.submodule)
    putExtra(KEY_ITEM, pushNotification.item)
    putExtra(KEY_BODY, pushNotification.body)
    putExtra(KEY_TO_ME, pushNotification.toMe)
    putExtra(KEY_IS_ENHANCED, pushNotification.isEnhanced)
}

// Keys for push data
private const val KEY_TYPE = "type"
private const val KEY_MODULE = "module"
private const val KEY_SUBMODULE = "submodule"
private const val KEY_ITEM = "item"
private const val KEY_BODY = "body"
private const val KEY_ABSTRACT_URL = "abstract_url"
private const val KEY_CREATOR_AVATAR_URL = "creator_avatar_url"
private const val KEY_TO_ME = "to_me"

// Values of type
private const val TYPE_REFRESH_ALARM = "refresh_alarm"
private const val TYPE_DELETE = "delete"

// Keys for intents
internal const val KEY_IS_ENHANCED = "push_notification_is_enhanced"

/**
 * Dependencies are field-injected and are used only inside onMessageReceived and the helpers it
 * calls.
 */
@AndroidEntryPoint(FirebaseMessagingService::class)
class GaroonFirebaseMessagingService : Hilt_GaroonFirebaseMessagingService() {
    @Inject
    lateinit var pushNotificationPayloadRepository: PushNotificationPayloadRepository
    @Inject
    lateinit var enhanceToMeNotificationRepository: EnhanceToMeNotificationRepository
    @Inject
    lateinit var garoonEnvironment: GaroonEnvironment
    @Inject
    lateinit var imageLoader: ImageLoader
    @Inject
    lateinit var alarmConfigurationRepository: AlarmConfigurationRepository
    @Inject
    lateinit var registryAlarmUseCase: RegistryAlarmUseCase
    @Inject
    lateinit var alarmPermissionRepository: AlarmPermissionRepository

    @Inject
    @field:ContainerActivityName
    lateinit var containerActivityName: String

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // Work runs to completion before the call returns, so the service is not stopped while
        // a message is still being handled.
        runBlocking {
            // The raw payload is stored with the receive time before any parsing, so it is kept
            // even when processing stops below.
            pushNotificationPayloadRepository.save(
                Clock.System.now(),
                message.data,
            )
            // Without a configured base URL nothing else happens: no notification is posted, none
            // is cancelled, and alarms are not refreshed.
            val baseUrl = garoonEnvironment.baseUrl ?: return@runBlocking
            // If the setting flow completes without emitting, enhanced to-me display defaults to
            // on.
            val enhanceToMe = enhanceToMeNotificationRepository.observeEnabled().firstOrNull() ?: true
            val event = createPushEvent(message.data, enhanceToMe, baseUrl)

            val notificationManager = NotificationManagerCompat.from(applicationContext)
            when (event) {
                is PushEvent.PushNotification -> {
                    // The notification is built, including the avatar load, before the permission
                    // check. Without POST_NOTIFICATIONS granted it is then neither logged nor
                    // posted.
                    val notification = setupNotification(event)
                    if (ActivityCompat.checkSelfPermission(
                            this@GaroonFirebaseMessagingService,
                            Manifest.permission.POST_NOTIFICATIONS
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        Firebase.analytics.logEvent("receive_push_notification", null)
                        // Posting under the event's tag and id replaces any shown notification
                        // with the same pair. A delete event that resolves to the same pair
                        // removes it in the branch below.
                        notificationManager.notify(event.tag, event.id, notification)
                    }
                }
                // Refresh messages post nothing; they only re-register alarms when this is enabled
                // and permitted.
                PushEvent.RefreshAlarm -> refreshAlarms()
                is PushEvent.DeleteNotification -> {
                    notificationManager.cancel(event.tag, event.id)
                }
                else -> {
                    /* no-op */
                }
            }
        }
    }

    /**
     * Builds a high-priority, auto-cancelling notification on the push channel, with the full body
     * available in expanded form. The large icon and tap intent are added last, on the built-up
     * builder.
     */
    private suspend fun setupNotification(pushNotification: PushEvent.PushNotification): Notification {
        val builder = NotificationCompat.Builder(
            applicationContext,
            GaroonNotificationChannel.Push.id
        ).apply {
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setDefaults(NotificationCompat.DEFAULT_ALL)
            setSmallIcon(R.drawable.notification_icon)
            setColor(ResourcesCompat.getColor(applicationContext.resources, R.color.brand, null))

            setContentTitle(pushNotification.title(applicationContext))
            setContentText(pushNotification.body)
            setStyle(NotificationCompat.BigTextStyle().bigText(pushNotification.body))
            setAutoCancel(true)
        }
        return builder
            .setLargeIcon(avatarBitmap(pushNotification))
            .setContentIntent(createContainerActivityIntent(pushNotification))
            .build()
    }

    private suspend fun avatarBitmap(notification: PushEvent.PushNotification): Bitmap? {
        // Mail notifications get no large icon, so no image request is made for them.
        if (notification.isMail) {
            return null
        }
        val avatarImage = imageLoader.execute(
            request = ImageRequest.Builder(applicationContext)
                .data(notification.creatorAvatarUrl.toString())
                .transformations(CircleCropTransformation())
                .build()
        )
        // Any non-success result falls back to the bundled account placeholder. The result is null
        // only if that drawable cannot be loaded.
        return when (avatarImage) {
            is SuccessResult -> {
                avatarImage.image.toBitmap()
            }

            else -> {
                val drawable = ResourcesCompat
                    .getDrawable(
                        resources,
                        R.drawable.account_circle_full_fill_custom_46px, null
                    )
                drawable?.toBitmap()
            }
        }
    }

    private fun createContainerActivityIntent(pushNotification: PushEvent.PushNotification): PendingIntent {
        // Chooses the tap target. Without a URL, the app opens normally. The bulletin module gets
        // an in-app deep link built from the item. Any other module views the resolved URL, and
        // all three go to the container activity.
        val intent = if (pushNotification.abstractUrl == null) {
            createOpenAppIntent()
        } else if (pushNotification.module == "grn.bulletin") {
            createBulletinDetailDeepLinkIntent(pushNotification)
        } else {
            createDeepLinkIntent(pushNotification)
        }
        // A random request code keeps each notification's PendingIntent separate, so
        // UPDATE_CURRENT does not overwrite the extras of another notification still on screen.
        // FLAG_IMMUTABLE stops the receiver from changing the intent.
        return PendingIntent.getActivity(
            applicationContext,
            Random.nextInt(),
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private fun createBulletinDetailDeepLinkIntent(pushNotification: PushEvent.PushNotification): Intent {
        // Any resolved URL containing the substring "toComment=true" opens the bulletin at its
        // comments.
        val isToComment = "toComment=true" in pushNotification.abstractUrl.toString()
        val deepLink = createBulletinDetailDeepLink(
            pushNotification.item,
            isToComment,
            NotificationIdentifier(
                pushNotification.module,
                pushNotification.submodule,
                pushNotification.item
            )
        )
        return Intent(
            Intent.ACTION_VIEW,
            Uri.parse(deepLink)
        ).apply {
            // setClassName pins the intent to the container activity in this package, so the
            // deep-link URI is handled there and not by another app.
            setClassName(applicationContext.packageName, containerActivityName)
            putExtra(PUSH_NOTIFICATION_CLICK_EVENT, true)
            putExtra(pushNotification)
        }
    }

    private fun createDeepLinkIntent(pushNotification: PushEvent.PushNotification) =
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse(pushNotification.abstractUrl.toString())
        ).apply {
            setClassName(applicationContext.packageName, containerActivityName)
            putExtra(PUSH_NOTIFICATION_CLICK_EVENT, true)
            putExtra(pushNotification)
            // Mail taps carry an extra flag on top of the general click flag.
            if (pushNotification.isMail) {
                putExtra(PUSH_NOTIFICATION_MAIL_CLICK_EVENT, true)
            }
        }

    /**
     * No click-event extra or push fields are added, so this path opens the app without marking
     * the launch as a notification tap.
     */
    private fun createOpenAppIntent() =
        Intent(Intent.ACTION_VIEW).apply {
            setClassName(applicationContext.packageName, containerActivityName)
        }

    /**
     * Reads one value from each flow. Alarms are registered again with the stored timing only when
     * a configuration exists, is enabled, and permission is Permitted. Otherwise nothing happens.
     */
    private suspend fun refreshAlarms() {
        val alarmConfiguration = alarmConfigurationRepository.alarmConfiguration.firstOrNull()
        val alarmPermission = alarmPermissionRepository.alarmPermission.firstOrNull()
        if (alarmConfiguration != null && alarmConfiguration.enabled && alarmPermission == AlarmPermission.Permitted) {
            registryAlarmUseCase.invoke(alarmConfiguration.timing)
        }
    }
}
