/*
 * Serializable singleton with no fields, so it encodes without arguments.
 */
package com.cybozu.garoon.mobile.edit_applications

import kotlinx.serialization.Serializable

@Serializable
data object EditApplicationsRoute
