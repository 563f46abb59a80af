/*
 * Supplies app-level values to Dagger: the container activity's fully qualified class name,
 * component names for the schedule and bulletin widget receivers, and a Play review manager.
 * Qualifier annotations tell apart the String binding and the two ComponentName bindings, which
 * share a type.
 */
package com.cybozu.garoon.mobile.di

import android.content.ComponentName
import android.content.Context
import com.cybozu.garoon.mobile.MainActivity
import com.cybozu.garoon.mobile.core.common.di.BulletinWidgetReceiverComponentName
import com.cybozu.garoon.mobile.core.common.di.ContainerActivityName
import com.cybozu.garoon.mobile.core.common.di.ScheduleWidgetReceiverComponentName
import com.cybozu.garoon.mobile.feature.widget.ScheduleWidgetReceiver
import com.cybozu.garoon.mobile.feature.widget_bulletin.BulletinWidgetReceiver
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
class AppModule {

    @Provides
    @ContainerActivityName
    fun provideContainerActivityName(): String {
        // qualifiedName is nullable because local and anonymous classes have none, so the !!
        // throws during injection if that ever applies.
        return MainActivity::class.qualifiedName!!
    }

    @Provides
    @ScheduleWidgetReceiverComponentName
    fun provideScheduleWidgetReceiverComponentName(@ApplicationContext context: Context): ComponentName {
        // The application context supplies the package name, and the result pairs it with the
        // receiver's class name.
        return ComponentName(context, ScheduleWidgetReceiver::class.java)
    }

    @Provides
    @BulletinWidgetReceiverComponentName
    fun provideBulletinWidgetReceiverComponentName(@ApplicationContext context: Context): ComponentName {
        return ComponentName(context, BulletinWidgetReceiver::class.java)
    }

    @Provides
    fun provideReviewManager(@ApplicationContext context: Context): ReviewManager {
        return ReviewManagerFactory.create(context)
    }
}
