/*
 * Defines the route key that navigation and graph registration both use.
 */
package com.cybozu.garoon.mobile.feature.remote_announcement

object RemoteAnnouncementsDestination {
    const val route = "remoteAnnouncements"
}
