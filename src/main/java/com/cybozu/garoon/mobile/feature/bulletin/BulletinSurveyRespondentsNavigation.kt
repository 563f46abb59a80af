/*
 * Wires the survey respondents screen into the navigation graph as a type-safe route that carries
 * a topic id, an option id and an option label. Two NavType objects encode the ids: the topic id
 * as a string and the option id as a long. Those same two type maps appear both where the
 * destination is registered and in the SavedStateHandle decoder, so the screen's state can rebuild
 * the route it was opened with. Every enter and exit transition is turned off for this screen.
 */
package com.cybozu.garoon.mobile.feature.bulletin

import android.os.Bundle
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyOptionId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicId
import com.cybozu.garoon.mobile.feature.bulletin.survey_respondents.BulletinSurveyRespondentsRoute
import kotlin.reflect.typeOf

/**
 * Stores a BulletinTopicId as its string id. get throws when the key is missing, and nulls are
 * rejected.
 */
private val BulletinSurveyRespondentsTopicIdNavType = object : NavType<BulletinTopicId>(
    isNullableAllowed = false,
) {
    override fun put(bundle: Bundle, key: String, value: BulletinTopicId) {
        bundle.putString(key, value.id)
    }

    override fun get(bundle: Bundle, key: String): BulletinTopicId {
        return requireNotNull(bundle.getString(key)).let { BulletinTopicId(it) }
    }

    override fun serializeAsValue(value: BulletinTopicId): String {
        return value.id
    }

    override fun parseValue(value: String): BulletinTopicId {
        return BulletinTopicId(value)
    }
}

/**
 * Keeps a BulletinSurveyOptionId as a Long in the Bundle and as decimal text in the route, so id
 * 42 travels as "42".
 */
private val BulletinSurveyOptionIdNavType = object : NavType<BulletinSurveyOptionId>(
    isNullableAllowed = false,
) {
    override fun put(bundle: Bundle, key: String, value: BulletinSurveyOptionId) {
        bundle.putLong(key, value.id)
    }

    override fun get(bundle: Bundle, key: String): BulletinSurveyOptionId {
        // Bundle.getLong returns 0 when the key is absent, so this never throws for a missing key.
        return BulletinSurveyOptionId(bundle.getLong(key))
    }

    override fun serializeAsValue(value: BulletinSurveyOptionId): String {
        return value.id.toString()
    }

    override fun parseValue(value: String): BulletinSurveyOptionId {
        // Text that is not a valid long, such as "4a", makes toLong throw NumberFormatException.
        return BulletinSurveyOptionId(value.toLong())
    }
}

fun NavController.navigateToBulletinSurveyRespondents(
    topicId: BulletinTopicId,
    optionId: BulletinSurveyOptionId,
    optionLabel: String
) {
    this.navigate(
        route = BulletinSurveyRespondentsRoute(
            topicId = topicId,
            optionId = optionId,
            optionLabel = optionLabel
        )
    )
}

fun NavGraphBuilder.bulletinSurveyRespondentsNavigation(
    onPopBackStack: () -> Unit,
) {
    // With no animation on enter, exit, pop-enter or pop-exit, the screen appears and disappears
    // at once.
    this.composable<BulletinSurveyRespondentsRoute>(
        typeMap = mapOf(
            typeOf<BulletinTopicId>() to BulletinSurveyRespondentsTopicIdNavType,
            typeOf<BulletinSurveyOptionId>() to BulletinSurveyOptionIdNavType,
        ),
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None }
    ) {
        BulletinSurveyRespondentsRoute(
            onPopBackStack = onPopBackStack
        )
    }
}

/**
 * Returns the whole route object. The type map must match the one used at registration, or the id
 * arguments cannot be decoded.
 */
fun SavedStateHandle.getSurveyRespondentsRoute(): BulletinSurveyRespondentsRoute {
    return this.toRoute<BulletinSurveyRespondentsRoute>(
        typeMap = mapOf(
            typeOf<BulletinTopicId>() to BulletinSurveyRespondentsTopicIdNavType,
            typeOf<BulletinSurveyOptionId>() to BulletinSurveyOptionIdNavType,
        )
    )
}
