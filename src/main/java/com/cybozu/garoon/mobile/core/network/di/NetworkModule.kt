/*
 * Supplies dependency-injection bindings for the network layer: the Firebase Remote Config and
 * Analytics instances, plus one binding per HTTP service interface. Each Garoon service is made by
 * passing its interface class to GaroonServiceProvider.get, and the Kintone service comes the same
 * way from KintoneServiceProvider, so client setup lives in those providers, not here. No method
 * carries a scope annotation, so Dagger runs a method on every injection; any reuse of instances
 * depends on what the provider's get does. The class is internal, so only code in the same Kotlin
 * module can name it.
 */
package com.cybozu.garoon.mobile.core.network.di

import com.cybozu.garoon.mobile.core.network.GaroonServiceProvider
import com.cybozu.garoon.mobile.core.network.application.AvailableApplicationService
import com.cybozu.garoon.mobile.core.network.auth.GaroonAuthService
import com.cybozu.garoon.mobile.core.network.bulletin.BulletinCategoryService
import com.cybozu.garoon.mobile.core.network.bulletin.BulletinCommentService
import com.cybozu.garoon.mobile.core.network.bulletin.BulletinTopicService
import com.cybozu.garoon.mobile.core.network.facility.FacilityService
import com.cybozu.garoon.mobile.core.network.favour.FavourService
import com.cybozu.garoon.mobile.core.network.file_download.FileDownloadService
import com.cybozu.garoon.mobile.core.network.file_upload.FileUploadService
import com.cybozu.garoon.mobile.core.network.kintone.KintoneService
import com.cybozu.garoon.mobile.core.network.kintone.KintoneServiceProvider
import com.cybozu.garoon.mobile.core.network.mail.MailPushNotificationService
import com.cybozu.garoon.mobile.core.network.my_select_facility_groups.MySelectFacilityGroupService
import com.cybozu.garoon.mobile.core.network.my_select_groups.MySelectGroupService
import com.cybozu.garoon.mobile.core.network.notification.NotificationService
import com.cybozu.garoon.mobile.core.network.organization.OrganizationService
import com.cybozu.garoon.mobile.core.network.role.RoleService
import com.cybozu.garoon.mobile.core.network.schedule.ScheduleCalendarEventsService
import com.cybozu.garoon.mobile.core.network.schedule.ScheduleEventCommentService
import com.cybozu.garoon.mobile.core.network.schedule.ScheduleEventsService
import com.cybozu.garoon.mobile.core.network.schedule.ScheduleSettingsService
import com.cybozu.garoon.mobile.core.network.search.SearchService
import com.cybozu.garoon.mobile.core.network.star.StarService
import com.cybozu.garoon.mobile.core.network.user.UserService
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import dagger.Module
import dagger.Provides

@Module
internal class NetworkModule {
    /**
     * Firebase.remoteConfig is the instance for the default FirebaseApp, and this method only
     * exposes it for injection. Fetching and activating values is left to callers.
     */
    @Provides
    fun provideFirebaseRemoteConfig(): FirebaseRemoteConfig = Firebase.remoteConfig

    /**
     * Hands out the default app's FirebaseAnalytics in the same way, so callers get it injected
     * rather than reaching for the global accessor.
     */
    @Provides
    fun provideFirebaseAnalytics(): FirebaseAnalytics = Firebase.analytics

    /**
     * Every Garoon binding below has this shape: the return type is the binding key, and its class
     * literal is passed to the provider. Adding a service means adding one more method like it.
     * Dagger reports an error if the same type is bound twice in one component.
     */
    @Provides
    fun provideGaroonAuthService(garoonServiceProvider: GaroonServiceProvider): GaroonAuthService =
        garoonServiceProvider.get(GaroonAuthService::class.java)

    /**
     * File download, and file upload further down, get no separate client here; how their requests
     * are made is decided by the same provider.get call as the JSON services.
     */
    @Provides
    fun provideFileDownloadService(garoonServiceProvider: GaroonServiceProvider): FileDownloadService =
        garoonServiceProvider.get(FileDownloadService::class.java)

    /**
     * The four schedule services are separate interfaces bound one by one, so a consumer injects
     * only the one whose endpoints it calls.
     */
    @Provides
    fun provideScheduleEventsService(garoonServiceProvider: GaroonServiceProvider): ScheduleEventsService =
        garoonServiceProvider.get(ScheduleEventsService::class.java)

    @Provides
    fun provideScheduleEventCommentService(garoonServiceProvider: GaroonServiceProvider): ScheduleEventCommentService =
        garoonServiceProvider.get(ScheduleEventCommentService::class.java)

    @Provides
    fun provideScheduleCalendarEventsService(garoonServiceProvider: GaroonServiceProvider): ScheduleCalendarEventsService =
        garoonServiceProvider.get(ScheduleCalendarEventsService::class.java)

    @Provides
    fun provideScheduleSettingsService(garoonServiceProvider: GaroonServiceProvider): ScheduleSettingsService =
        garoonServiceProvider.get(ScheduleSettingsService::class.java)

    @Provides
    fun provideUserService(garoonServiceProvider: GaroonServiceProvider): UserService = garoonServiceProvider.get(UserService::class.java)

    @Provides
    fun provideRoleService(garoonServiceProvider: GaroonServiceProvider): RoleService = garoonServiceProvider.get(RoleService::class.java)

    @Provides
    fun provideFacilityService(garoonServiceProvider: GaroonServiceProvider): FacilityService =
        garoonServiceProvider.get(FacilityService::class.java)

    @Provides
    fun provideOrganizationService(garoonServiceProvider: GaroonServiceProvider): OrganizationService =
        garoonServiceProvider.get(OrganizationService::class.java)

    @Provides
    fun provideMySelectGroupService(garoonServiceProvider: GaroonServiceProvider): MySelectGroupService =
        garoonServiceProvider.get(MySelectGroupService::class.java)

    @Provides
    fun provideMySelectFacilityGroupService(garoonServiceProvider: GaroonServiceProvider): MySelectFacilityGroupService =
        garoonServiceProvider.get(MySelectFacilityGroupService::class.java)

    @Provides
    fun provideBulletinCategoryService(garoonServiceProvider: GaroonServiceProvider): BulletinCategoryService =
        garoonServiceProvider.get(BulletinCategoryService::class.java)

    /**
     * The bulletin area is split over category, topic and comment interfaces. Each is bound
     * separately by its type, and its own annotations declare the paths and headers.
     */
    @Provides
    fun provideBulletinTopicService(garoonServiceProvider: GaroonServiceProvider): BulletinTopicService =
        garoonServiceProvider.get(BulletinTopicService::class.java)

    @Provides
    fun provideBulletinCommentService(garoonServiceProvider: GaroonServiceProvider): BulletinCommentService =
        garoonServiceProvider.get(BulletinCommentService::class.java)

    @Provides
    fun provideAvailableApplicationService(garoonServiceProvider: GaroonServiceProvider): AvailableApplicationService =
        garoonServiceProvider.get(AvailableApplicationService::class.java)

    /**
     * Dagger keys the binding by the return type, so this binds NotificationService; the method
     * name plays no part in which type is injected.
     */
    @Provides
    fun provideNotificationDigestService(garoonServiceProvider: GaroonServiceProvider): NotificationService =
        garoonServiceProvider.get(NotificationService::class.java)

    @Provides
    fun provideMailPushNotificationService(garoonServiceProvider: GaroonServiceProvider): MailPushNotificationService =
        garoonServiceProvider.get(MailPushNotificationService::class.java)

    @Provides
    fun provideFavourService(garoonServiceProvider: GaroonServiceProvider): FavourService =
        garoonServiceProvider.get(FavourService::class.java)

    @Provides
    fun provideStarService(garoonServiceProvider: GaroonServiceProvider): StarService =
        garoonServiceProvider.get(StarService::class.java)

    @Provides
    fun provideFileUploadService(garoonServiceProvider: GaroonServiceProvider): FileUploadService =
        garoonServiceProvider.get(FileUploadService::class.java)

    @Provides
    fun provideSearchService(garoonServiceProvider: GaroonServiceProvider): SearchService =
        garoonServiceProvider.get(SearchService::class.java)

    /**
     * This is the only service in the module not taken from GaroonServiceProvider. KintoneService
     * comes from KintoneServiceProvider, so that provider decides its base address and client
     * settings.
     */
    @Provides
    fun provideKintoneService(kintoneServiceProvider: KintoneServiceProvider): KintoneService =
        kintoneServiceProvider.get(KintoneService::class.java)
}
