/*
 * Sends favour requests for bulletin topics, bulletin comments, schedule events and schedule event
 * comments, and fetches the favour items for each of those targets. Every method switches to the
 * injected IO dispatcher and then takes a FavourService from the Provider. The favour calls wrap
 * the request token and ids in a body object, and the item calls pass a limit plus ids as separate
 * arguments. No state is kept between calls.
 */
package com.cybozu.garoon.mobile.core.network.favour

import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCommentId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventCommentId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class FavourRemoteDataSource
    @Inject
    constructor(
        private val favourService: Provider<FavourService>,
        @Dispatcher(GaroonDispatchers.IO) private val coroutineDispatcher: CoroutineDispatcher
    ) {
        suspend fun favourBulletinTopic(topicId: BulletinTopicId, requestToken: String): FavourResponse =
            withContext(coroutineDispatcher) {
                // The Provider is asked for the service inside withContext, so the lookup also
                // runs on the IO dispatcher.
                favourService.get()
                    .favourBulletinTopic(
                        BulletinTopicFavourBody(
                            requestToken,
                            topicId.id
                        )
                    )
            }

        // The parameters arrive as token, topic, comment, but the body takes the comment id before
        // the topic id, so reordering either side swaps the ids.
        suspend fun favourBulletinComment(
            requestToken: String,
            topicId: BulletinTopicId,
            commentId: BulletinCommentId
        ): FavourResponse =
            withContext(coroutineDispatcher) {
                favourService.get()
                    .favourBulletinComment(
                        BulletinCommentFavourBody(
                            requestToken,
                            commentId.id,
                            topicId.id
                        )
                    )
            }

        suspend fun favourScheduleEvent(
            eventId: ScheduleEventId,
            requestToken: String
        ): FavourResponse =
            withContext(coroutineDispatcher) {
                // The event value is passed through unconverted here, while the comment variant
                // below turns it into a string first.
                favourService.get()
                    .favourScheduleEvent(
                        ScheduleEventFavourBody(
                            requestToken,
                            eventId.value
                        )
                    )
            }

        suspend fun favourScheduleEventComment(
            eventId: ScheduleEventId,
            commentId: ScheduleEventCommentId,
            requestToken: String
        ): FavourResponse =
            withContext(coroutineDispatcher) {
                // The event id is sent as text, for example a value of 42 becomes "42".
                favourService.get()
                    .favourScheduleEventComment(
                        ScheduleEventCommentFavourBody(
                            requestToken,
                            eventId.value.toString(),
                            commentId.id
                        )
                    )
            }

        // The four getItems overloads differ only by parameter types, so the id types alone choose
        // which endpoint is called.
        suspend fun getItems(
            eventId: ScheduleEventId,
            commentId: ScheduleEventCommentId,
            limit: Int
        ): FavourItemsResponse =
            withContext(coroutineDispatcher) {
                // Every item endpoint takes the limit as its first argument, ahead of the ids.
                favourService.get()
                    .getScheduleEventCommentItems(limit, eventId.value.toString(), commentId.id)
            }

        suspend fun getItems(
            topicId: BulletinTopicId,
            commentId: BulletinCommentId,
            limit: Int
        ): FavourItemsResponse =
            withContext(coroutineDispatcher) {
                favourService.get().getBulletinCommentItems(limit, topicId.id, commentId.id)
            }

        suspend fun getItems(
            topicId: BulletinTopicId,
            limit:  Int
        ): FavourItemsResponse =
            withContext(coroutineDispatcher) {
                favourService.get().getBulletinTopicItems(limit, topicId.id)
            }

        suspend fun getItems(
            eventId: ScheduleEventId,
            limit:  Int
        ): FavourItemsResponse =
            withContext(coroutineDispatcher) {
                // Unlike the comment lookup above, the schedule event value is passed without
                // conversion to a string.
                favourService.get().getScheduleEventItems(limit, eventId.value)
            }
    }
