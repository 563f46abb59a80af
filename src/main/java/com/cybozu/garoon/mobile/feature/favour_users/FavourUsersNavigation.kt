/*
 * Registers and opens the favour-users screen, whose typed route carries a reaction name and a
 * FavourType. FavourType is not a built-in navigation argument type, so a custom NavType stores it
 * as JSON in the Bundle and URI-encodes it in the route string. The navigateToFavourUsers
 * overloads build the route, and the SavedStateHandle getters read its fields back. Registration
 * and reading must pass the same typeMap, or the favourType field cannot be decoded.
 */
package com.cybozu.garoon.mobile.feature.favour_users

import android.net.Uri
import android.os.Bundle

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.toRoute
import androidx.navigation.compose.composable

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCommentId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventCommentId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId

import kotlinx.serialization.json.Json

import kotlin.reflect.typeOf

/**
 * isNullableAllowed is false, so this type never accepts a null favourType.
 */
private val FavourTypeNavType = object : NavType<FavourType>(isNullableAllowed = false) {
    override fun put(bundle: Bundle, key: String, value: FavourType) {
        bundle.putString(key, Json.encodeToString(FavourType.serializer(), value))
    }

    // Throws IllegalStateException when the key is absent or its JSON decodes to null.
    override fun get(bundle: Bundle, key: String): FavourType = checkNotNull(
        bundle.getString(key)?.let {
            Json.decodeFromString<FavourType?>(it)
        },
    )

    override fun parseValue(value: String): FavourType = Json.decodeFromString(
        deserializer = FavourType.serializer(),
        string = value,
    )

    // Escapes the JSON so quotes and braces can sit inside the route URI.
    override fun serializeAsValue(value: FavourType): String = Uri.encode(
        Json.encodeToString(
            serializer = FavourType.serializer(),
            value = value,
        ),
    )
}

fun NavController.navigateToFavourUsers(
    reactionName: String,
    topicId: BulletinTopicId,
    commentId: BulletinCommentId?,
) {
    navigate(
        FavourUsersRoute(
            reactionName = reactionName,
            favourType = when (commentId) {
                // A null comment id means the reaction is on the topic itself, so it becomes
                // BulletinTopic(topicId).
                null -> FavourType.BulletinTopic(
                    topicId = topicId,
                )
                else -> FavourType.BulletinComment(
                    topicId = topicId,
                    commentId = commentId,
                )
            },
        ),
    )
}

fun NavController.navigateToFavourUsers(
    reactionName: String,
    eventId: ScheduleEventId,
    commentId: ScheduleEventCommentId?,
) {
    navigate(
        FavourUsersRoute(
            reactionName = reactionName,
            favourType = when (commentId) {
                // As in the bulletin overload, a non-null comment id selects ScheduleEventComment.
                null -> FavourType.ScheduleEvent(
                    eventId = eventId,
                )
                else -> FavourType.ScheduleEventComment(
                    eventId = eventId,
                    commentId = commentId,
                )
            },
        ),
    )
}

fun NavGraphBuilder.favourUsersNavigation(onPopBackStack: () -> Unit) {
    // All four transitions are None, so the screen opens and closes without animation.
    composable<FavourUsersRoute>(
        typeMap = mapOf(typeOf<FavourType>() to FavourTypeNavType),
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None },
    ) {
        FavourUsersRoute(onPopBackStack = onPopBackStack)
    }
}

/**
 * Each call rebuilds the whole route from the handle and keeps only reactionName.
 */
fun SavedStateHandle.getFavourReactionName(): String = this.toRoute<FavourUsersRoute>(
    typeMap = mapOf(typeOf<FavourType>() to FavourTypeNavType),
).reactionName

fun SavedStateHandle.getFavourType(): FavourType = this.toRoute<FavourUsersRoute>(
    typeMap = mapOf(typeOf<FavourType>() to FavourTypeNavType),
).favourType
