/*
 * Tells Dagger which concrete class to inject for each of the four domain work interfaces, so
 * callers that depend only on those interfaces end up enqueuing WorkManager jobs from this
 * package. The bindings are abstract, so Dagger must be able to build each implementation itself,
 * as FileDownloadWorkImpl allows through its injected constructor.
 */
package com.cybozu.garoon.mobile.worker.di

import com.cybozu.garoon.mobile.core.domain.work.FileDownloadWork
import com.cybozu.garoon.mobile.core.domain.work.PeriodicRegistryAlarmsWork
import com.cybozu.garoon.mobile.core.domain.work.PreviewFileDownloadWork
import com.cybozu.garoon.mobile.core.domain.work.RegistryAlarmsWork
import com.cybozu.garoon.mobile.worker.alarm.PeriodicRegistryAlarmsWorkImpl
import com.cybozu.garoon.mobile.worker.alarm.RegistryAlarmsWorkImpl
import com.cybozu.garoon.mobile.worker.download.file.FileDownloadWorkImpl
import com.cybozu.garoon.mobile.worker.download.preview.PreviewFileDownloadWorkImpl
import dagger.Binds
import dagger.Module

@Module
internal abstract class WorkModule {

    @Binds
    abstract fun bindFileDownloadWork(impl: FileDownloadWorkImpl): FileDownloadWork

    @Binds
    abstract fun bindPreviewFileDownloadWork(
        impl: PreviewFileDownloadWorkImpl
    ): PreviewFileDownloadWork

    @Binds
    abstract fun bindRegistryAlarmsWork(impl: RegistryAlarmsWorkImpl): RegistryAlarmsWork

    @Binds
    abstract fun bindPeriodicRegistryAlarmsWork(
        impl: PeriodicRegistryAlarmsWorkImpl
    ): PeriodicRegistryAlarmsWork
}
