/*
 * Models an update-news announcement as serializable data: a version string, an optional tour, and
 * updates that group per-app information entries with links.
 */
package com.cybozu.garoon.mobile.core.model.updatenews

import kotlinx.serialization.Serializable

/**
 * Properties with defaults (tour, icon, summary, body) may be absent when decoding; the rest are
 * required, so input missing them fails to decode.
 */
@Serializable
data class Announcement(
    val version: String,
    val tour: Tour? = null,
    val updates: List<Update>,
) {
    @Serializable
    data class Update(
        val title: String,
        val apps: List<App>,
        val links: List<Link>,
    ) {
        @Serializable
        data class App(
            val name: String,
            val icon: String,
            val information: List<Information>,
        ) {
            @Serializable
            data class Information(
                val summary: String? = null,
                val body: String? = null,
            )
        }

        @Serializable
        data class Link(
            val text: String,
            val url: String,
        )
    }

    @Serializable
    data class Tour(
        val title: String,
        val message: String,
        val icon: String? = null,
    )
}
