/*
 * Lists the two modes the user selector can run in: Confirm and Registry.
 */
package com.cybozu.garoon.mobile.feature.schedule.user_selector

enum class UserSelectorMode {
    Confirm,
    Registry,
}
