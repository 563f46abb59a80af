package com.cybozu.garoon.mobile.feature.schedule_detail;

/**
 * Wrapper module that includes {@link ScheduleEventCommentDraftResetterModule}.
 */
@dagger.Module(includes = ScheduleEventCommentDraftResetterModule.class)
public final class HiltWrapper_ScheduleEventCommentDraftResetterModule {
}
