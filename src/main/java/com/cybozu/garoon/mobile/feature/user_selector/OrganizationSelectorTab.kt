/*
 * The selector's two tabs; the view model opens one based on the preselection.
 */
package com.cybozu.garoon.mobile.feature.user_selector

enum class OrganizationSelectorTab { Organization, Role }
