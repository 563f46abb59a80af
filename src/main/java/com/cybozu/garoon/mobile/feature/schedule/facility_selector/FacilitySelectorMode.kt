/*
 * Lists the two selector modes, Confirm and Registry, as plain enum constants.
 */
package com.cybozu.garoon.mobile.feature.schedule.facility_selector

enum class FacilitySelectorMode {
    Confirm, Registry
}
