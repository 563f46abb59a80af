/*
 * Declares the bulletin topic endpoints as a Retrofit interface, whose suspend functions Retrofit
 * turns into HTTP calls by filling path arguments into the URL template and appending query
 * arguments. Every method sends X-Requested-With: XMLHttpRequest. The two methods that send a body
 * also declare a JSON content type.
 */
package com.cybozu.garoon.mobile.core.network.bulletin

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface BulletinTopicService {
    @Headers(
        "X-Requested-With: XMLHttpRequest",
        "Content-Type: application/json",
    )
    @PUT("/g/api/internal/bulletin/topics/{topicId}/survey/responses")
    suspend fun answerSurvey(
        @Path("topicId") topicId: String,
        @Body body: BulletinSurveyAnswerBody,
    ): BulletinSurveyAnswerResponse

    @GET("/g/api/internal/bulletin/categories/{categoryId}/topics")
    @Headers("X-Requested-With: XMLHttpRequest")
    suspend fun getTopics(
        @Path("categoryId") categoryId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
    ): BulletinTopicResponse

    /**
     * Retrofit leaves a null query argument out of the URL, so passing null for isRead omits it.
     * Callers that skip useIso send true.
     */
    @GET("/g/api/internal/bulletin/topics/{topicId}")
    @Headers("X-Requested-With: XMLHttpRequest")
    suspend fun getTopic(
        @Path("topicId") topicId: String,
        @Query("isRead") isRead: Boolean?,
        @Query("useIso") useIso: Boolean = true,
    ): BulletinTopicDetailResponse

    /**
     * Unlike getTopics, offset comes before limit here, so named arguments keep them from being
     * swapped.
     */
    @GET("/g/api/internal/bulletin/topics/{topicId}/survey/{optionId}/respondents")
    @Headers("X-Requested-With: XMLHttpRequest")
    suspend fun getSurveyRespondents(
        @Path("topicId") topicId: String,
        @Path("optionId") optionId: Long,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): BulletinSurveyRespondentsResponse

    @Headers(
        "X-Requested-With: XMLHttpRequest",
        "Content-Type: application/json",
    )
    /**
     * Returns Unit, so no response body is read. For a suspend function, a non-2xx status still
     * surfaces as an HttpException.
     */
    @POST("/g/api/internal/bulletin/topics/{topicId}/read")
    suspend fun readTopic(
        @Path("topicId") topicId: String,
        @Body body: BulletinTopicReadBody,
    )
}
