/*
 * Raw corner radius values; subcontent uses the larger 8 dp.
 */
package com.cybozu.garoon.mobile.core.designsystem.theme

import androidx.compose.ui.unit.dp

val radius_appmenu = 6.dp
val radius_content = 6.dp
val radius_subcontent = 8.dp
