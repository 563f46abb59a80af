/*
 * Holds the route string that names the nested login graph.
 */
package com.cybozu.garoon.mobile.feature.authentication

object LoginGraphDestination {
    const val route = "login"
}
