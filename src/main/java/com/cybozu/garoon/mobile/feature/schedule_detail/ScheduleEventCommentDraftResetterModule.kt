/*
 * Adds the draft resetter to Dagger's multibound set of LocalDataResetter, so any code that
 * injects that set also clears drafts.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.domain.LocalDataResetter
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
internal abstract class ScheduleEventCommentDraftResetterModule {

    @Binds
    @IntoSet
    abstract fun bindScheduleEventCommentDraftResetter(
        impl: ScheduleEventCommentDraftResetter,
    ): LocalDataResetter
}
