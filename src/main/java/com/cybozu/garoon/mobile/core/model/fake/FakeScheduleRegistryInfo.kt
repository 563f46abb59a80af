/*
 * Pairs schedule settings with a login user, each defaulting to its own fake.
 */
package com.cybozu.garoon.mobile.core.model.fake

import com.cybozu.garoon.mobile.core.model.UserDetail
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleRegistryInfo
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleSettings

fun createFakeScheduleRegistryInfo(
    settings: ScheduleSettings = createFakeScheduleSettings(),
    loginUser: UserDetail = createFakeUserDetail()
) = ScheduleRegistryInfo(settings = settings, loginUser = loginUser)
