/*
 * Registers the bulletin screens in a Compose navigation graph and gives helpers for moving
 * between them. The category list uses a plain string route. The topic list uses a type-safe
 * BulletinTopicRoute, which carries a BulletinCategoryId through BulletinCategoryIdNavType. The
 * detail screen is added through bulletinDetailNavigation, with a deep link and the outer
 * callbacks passed straight through. The SavedStateHandle helpers decode the topic route with the
 * same type map that the graph registers, so the two maps must stay in step.
 */
package com.cybozu.garoon.mobile.feature.bulletin

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import androidx.navigation.toRoute
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCategoryId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCommentId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyOption
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicId
import com.cybozu.garoon.mobile.core.model.download.FileFormat
import com.cybozu.garoon.mobile.core.ui.navigation.BULLETIN_DETAIL_DEEPLINK_URI_PATTERN
import com.cybozu.garoon.mobile.core.ui.navigation.BulletinDetailNavigateFrom
import com.cybozu.garoon.mobile.feature.bulletin.category.BulletinCategoryRoute
import com.cybozu.garoon.mobile.feature.bulletin.topic.BulletinTopicRoute
import java.net.URL
import kotlin.reflect.typeOf

private object BulletinRouteName {
    const val BULLETIN_CATEGORY = "bulletinCategory"
}

/**
 * Stores a BulletinCategoryId as its bare string id, both in the Bundle and in the route string,
 * and rejects null values.
 */
private val BulletinCategoryIdNavType = object : NavType<BulletinCategoryId>(
    isNullableAllowed = false,
) {
    override fun put(bundle: Bundle, key: String, value: BulletinCategoryId) {
        bundle.putString(key, value.id)
    }

    // If the key is absent, requireNotNull throws IllegalArgumentException instead of building an
    // id from null.
    override fun get(bundle: Bundle, key: String): BulletinCategoryId {
        return requireNotNull(bundle.getString(key)).let { BulletinCategoryId(it) }
    }

    override fun serializeAsValue(value: BulletinCategoryId): String {
        return value.id
    }

    // This is the inverse of serializeAsValue: a route segment "abc" becomes
    // BulletinCategoryId("abc") unchanged.
    override fun parseValue(value: String): BulletinCategoryId {
        return BulletinCategoryId(value)
    }
}

/**
 * The category screen is found by its string name, not by a serializable route class.
 */
fun NavController.navigateToBulletinCategory(navOptions: NavOptions? = null) {
    this.navigate(route = BulletinRouteName.BULLETIN_CATEGORY, navOptions = navOptions)
}

fun NavController.navigateToBulletinTopic(
    categoryId: BulletinCategoryId,
    name: String,
    navOptions: NavOptions? = null
) {
    // The destination is matched by the BulletinTopicRoute type; categoryId is encoded through
    // BulletinCategoryIdNavType.
    this.navigate(route = BulletinTopicRoute(categoryId, name), navOptions = navOptions)
}

fun NavGraphBuilder.bulletinNavigation(
    navController: NavController,
    onFavourUsers: (usersDialogTitle: String, topicId: BulletinTopicId, commentId: BulletinCommentId?) -> Unit,
    onSurveyRespondents: (topicId: BulletinTopicId, option: BulletinSurveyOption) -> Unit,
    onFilePreview: (fileUrl: URL, fileFormat: FileFormat) -> Unit,
    onSimpleBrowserOpen: (fileUrl: URL) -> Unit,
    onHtmlViewerOpen: (url: String, urlHash: URL) -> Unit,
    onUnauthenticated: () -> Unit
) {
    this.composable(route = BulletinRouteName.BULLETIN_CATEGORY) {
        BulletinCategoryRoute(
            onBulletinCategoryOpen = { category ->
                navController.navigateToBulletinTopic(category.id, category.name)
            },
            onBackClick = { navController.popBackStack() },
        )
    }

    // A type map is needed because BulletinCategoryId is not a built-in argument type; without the
    // entry the route cannot be encoded or decoded.
    this.composable<BulletinTopicRoute>(
        typeMap = mapOf(
            typeOf<BulletinCategoryId>() to BulletinCategoryIdNavType
        )
    ) {
        BulletinTopicRoute(
            onBackClick = { navController.popBackStack() },
            onTopicClick = {
                navController.navigateToBulletinDetail(
                    topicId = it.id,
                    navigateFrom = BulletinDetailNavigateFrom.BulletinTopics
                )
            },
        )
    }

    // The detail screen also opens from ACTION_VIEW intents whose URI matches the pattern. Going
    // back from it pops this same navController.
    bulletinDetailNavigation(
        deepLinks = listOf(
            navDeepLink {
                uriPattern = BULLETIN_DETAIL_DEEPLINK_URI_PATTERN
                action = Intent.ACTION_VIEW
            }
        ),
        onPopBackStack = { navController.popBackStack() },
        onFavourUsers = onFavourUsers,
        onSurveyRespondents = onSurveyRespondents,
        onFilePreview = onFilePreview,
        onSimpleBrowserOpen = onSimpleBrowserOpen,
        onHtmlViewerOpen = onHtmlViewerOpen,
        onUnauthenticated = onUnauthenticated,
    )
}

/**
 * Each call decodes the whole topic route again from the saved arguments and keeps only the
 * categoryId.
 */
fun SavedStateHandle.getCategoryId(): BulletinCategoryId {
    return this.toRoute<BulletinTopicRoute>(
        typeMap = mapOf(
            typeOf<BulletinCategoryId>() to BulletinCategoryIdNavType
        )
    ).categoryId
}

fun SavedStateHandle.getCategoryName(): String {
    return this.toRoute<BulletinTopicRoute>(
        typeMap = mapOf(
            typeOf<BulletinCategoryId>() to BulletinCategoryIdNavType
        )
    ).name
}
