/*
 * Registers the bulletin detail destination and navigates to it with the type-safe route object
 * BulletinDetailRoute. BulletinTopicId and the nullable NotificationIdentifier travel as
 * navigation arguments through custom NavTypes. The same type map is used when the destination is
 * registered and when SavedStateHandle decodes the route. If the two maps differ, arguments
 * written by navigateToBulletinDetail would not read back the same way. The destination logs any
 * deep-link intent and passes the caller's callbacks on to the screen content.
 */
package com.cybozu.garoon.mobile.feature.bulletin

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.toRoute
import androidx.navigation.compose.composable

import com.cybozu.garoon.mobile.core.common.IntentOpenLogger
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCommentId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyOption
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicId
import com.cybozu.garoon.mobile.core.model.download.FileFormat
import com.cybozu.garoon.mobile.core.model.notification.NotificationIdentifier
import com.cybozu.garoon.mobile.core.ui.LaunchedEffectOnlyOnce
import com.cybozu.garoon.mobile.core.ui.navigation.BulletinDetailNavigateFrom
import com.cybozu.garoon.mobile.core.ui.navigation.getDeeplinkIntent
import com.cybozu.garoon.mobile.core.ui.navigation.notificationIdentifierNavType
import com.cybozu.garoon.mobile.feature.bulletin.detail.BulletinDetailRoute

import java.net.URL

import kotlin.reflect.typeOf

/**
 * Stores a topic ID as its id string, both in the Bundle and in route strings. The false argument
 * marks the type as non-nullable.
 */
private val BulletinTopicIdNavType = object : NavType<BulletinTopicId>(false) {
    override fun put(bundle: Bundle, key: String, value: BulletinTopicId) {
        bundle.putString(key, value.id)
    }

    override fun get(bundle: Bundle, key: String): BulletinTopicId {
        // A missing key makes requireNotNull throw IllegalArgumentException instead of yielding a
        // null topic.
        return requireNotNull(bundle.getString(key)?.let { BulletinTopicId(it) })
    }

    // Any string is accepted as-is, and this is the exact inverse of serializeAsValue.
    override fun parseValue(value: String): BulletinTopicId {
        return BulletinTopicId(value)
    }

    override fun serializeAsValue(value: BulletinTopicId): String {
        return value.id
    }
}

/**
 * 掲示板の詳細画面への遷移
 */
fun NavController.navigateToBulletinDetail(
    topicId: BulletinTopicId,
    notificationIdentifier: NotificationIdentifier? = null,
    scrollToComment: Boolean = false,
    navigateFrom: BulletinDetailNavigateFrom,
    navOptions: NavOptions? = null,
) {
    // The route object's properties are encoded with the typeMap given to the matching composable
    // registration.
    navigate(
        route = BulletinDetailRoute(
            topicId = topicId,
            notificationIdentifier = notificationIdentifier,
            scrollToComment = scrollToComment,
            navigateFrom = navigateFrom,
        ),
        navOptions = navOptions,
    )
}

/**
 * 掲示板の詳細画面への遷移を定義します
 */
fun NavGraphBuilder.bulletinDetailNavigation(
    deepLinks: List<NavDeepLink> = emptyList(),
    onPopBackStack: () -> Unit,
    onFavourUsers: (commentText: String, topicId: BulletinTopicId, commentId: BulletinCommentId?) -> Unit,
    onSurveyRespondents: (topicId: BulletinTopicId, surveyOption: BulletinSurveyOption) -> Unit,
    onFilePreview: (url: URL, format: FileFormat) -> Unit,
    onSimpleBrowserOpen: (URL) -> Unit,
    onHtmlViewerOpen: (title: String, url: URL) -> Unit,
    onUnauthenticated: () -> Unit,
) {
    // The keys must match the property types of BulletinDetailRoute, including nullability, so the
    // nullable NotificationIdentifier needs its own nullable key.
    val typeMap = mapOf(
        typeOf<BulletinTopicId>() to BulletinTopicIdNavType,
        typeOf<NotificationIdentifier?>() to notificationIdentifierNavType,
    )
    composable<BulletinDetailRoute>(
        typeMap = typeMap,
        deepLinks = deepLinks,
    ) { backStackEntry ->
        val deeplinkIntent = backStackEntry.getDeeplinkIntent()
        // The effect is keyed on whether a deep-link intent exists, and the block logs only when
        // the intent is non-null.
        LaunchedEffectOnlyOnce(deeplinkIntent != null) {
            deeplinkIntent?.let { IntentOpenLogger.log(it) }
        }

        BulletinDetailRoute(
            onBackClick = onPopBackStack,
            onFilePreview = onFilePreview,
            onSimpleBrowserOpen = onSimpleBrowserOpen,
            onHtmlViewerOpen = onHtmlViewerOpen,
            onFavourUsersOpen = onFavourUsers,
            onSurveyRespondentsOpen = onSurveyRespondents,
            onUnauthenticated = onUnauthenticated,
        )
    }
}

/**
 * 掲示板の詳細画面への遷移に必要なルートを取得します
 */
fun SavedStateHandle.toBulletinDetailRoute(): BulletinDetailRoute {
    // This map must stay identical to the one used in bulletinDetailNavigation, or the decoded
    // route will not match what was navigated with.
    val typeMap = mapOf(
        typeOf<BulletinTopicId>() to BulletinTopicIdNavType,
        typeOf<NotificationIdentifier?>() to notificationIdentifierNavType,
    )
    return this.toRoute<BulletinDetailRoute>(typeMap = typeMap)
}
