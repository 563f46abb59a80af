/*
 * Bundles a list of FavourUser values with a hasNext flag.
 */
package com.cybozu.garoon.mobile.core.model.favour

data class FavourUsers(val hasNext: Boolean, val users: List<FavourUser>)
