/*
 * Maps each domain repository interface to its data-layer implementation in the application-wide
 * singleton component, so code that injects an interface receives the matching class. Every entry
 * is an abstract @Binds method: Dagger writes no body, builds the parameter type through that
 * class's own injectable constructor and hands it out as the return type. These methods carry no
 * scope, so whether one instance is shared depends only on the implementation class. Each
 * interface may be bound once across all installed modules, or the build fails with a duplicate
 * binding.
 */
package com.cybozu.garoon.mobile.core.data.di

import com.cybozu.garoon.mobile.core.data.repository.AlarmConfigurationRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.AlarmEventsRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.AlarmPermissionRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.AndroidNotificationChannelRepository
import com.cybozu.garoon.mobile.core.data.repository.AndroidNotificationRepository
import com.cybozu.garoon.mobile.core.data.repository.AppLaunchNavigationRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.AvailableApplicationRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.BadgeRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.BulletinCategoryRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.BulletinCommentRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.BulletinTopicRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.DeviceIdRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.DeviceLocaleRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.EnhanceToMeNotificationRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.FacilityRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.FavourRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.FeatureFeedbackRequestRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.FileRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.FirebaseRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.FirebaseUserPropertiesRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.HomeApplicationRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.MailPushNotificationRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.MicroSurveysRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.MySelectFacilityGroupRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.MySelectGroupRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.NotificationRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.NotificationTemporaryStatusRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.OnboardingStateRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.OrganizationRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.PreviewTempFileRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.RegisteredAlarmCountRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.RemoteAnnouncementsRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.RequireUpdateRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.ReviewRequestTimingRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.RoleRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.ScheduleCalendarEventsRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.ScheduleEventCommentRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.ScheduleEventsRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.ScheduleSettingsRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.SearchRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.StarRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.ThemeConfigurationRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.TimeZoneRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.UpdateNewsNeverShowRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.UpdateNewsRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.UserRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.WebStorageRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.WidgetBulletinNoticesRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.WidgetWeeklyScheduleRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.auth.AuthContextRepositoryImpl
import com.cybozu.garoon.mobile.core.data.repository.kintone.KintoneRepositoryImpl
import com.cybozu.garoon.mobile.core.domain.repository.AlarmConfigurationRepository
import com.cybozu.garoon.mobile.core.domain.repository.AlarmEventsRepository
import com.cybozu.garoon.mobile.core.domain.repository.AlarmPermissionRepository
import com.cybozu.garoon.mobile.core.domain.repository.AppLaunchNavigationRepository
import com.cybozu.garoon.mobile.core.domain.repository.AvailableApplicationRepository
import com.cybozu.garoon.mobile.core.domain.repository.BadgeRepository
import com.cybozu.garoon.mobile.core.domain.repository.BulletinCategoryRepository
import com.cybozu.garoon.mobile.core.domain.repository.BulletinCommentRepository
import com.cybozu.garoon.mobile.core.domain.repository.BulletinTopicRepository
import com.cybozu.garoon.mobile.core.domain.repository.DeviceIdRepository
import com.cybozu.garoon.mobile.core.domain.repository.DeviceLocaleRepository
import com.cybozu.garoon.mobile.core.domain.repository.EnhanceToMeNotificationRepository
import com.cybozu.garoon.mobile.core.domain.repository.FacilityRepository
import com.cybozu.garoon.mobile.core.domain.repository.FavourRepository
import com.cybozu.garoon.mobile.core.domain.repository.FeatureFeedbackRequestRepository
import com.cybozu.garoon.mobile.core.domain.repository.FileRepository
import com.cybozu.garoon.mobile.core.domain.repository.FirebaseRepository
import com.cybozu.garoon.mobile.core.domain.repository.FirebaseUserPropertiesRepository
import com.cybozu.garoon.mobile.core.domain.repository.HomeApplicationRepository
import com.cybozu.garoon.mobile.core.domain.repository.MailPushNotificationRepository
import com.cybozu.garoon.mobile.core.domain.repository.MicroSurveysRepository
import com.cybozu.garoon.mobile.core.domain.repository.MySelectFacilityGroupRepository
import com.cybozu.garoon.mobile.core.domain.repository.MySelectGroupRepository
import com.cybozu.garoon.mobile.core.domain.repository.NotificationRepository
import com.cybozu.garoon.mobile.core.domain.repository.NotificationTemporaryStatusRepository
import com.cybozu.garoon.mobile.core.domain.repository.OnboardingStateRepository
import com.cybozu.garoon.mobile.core.domain.repository.OrganizationRepository
import com.cybozu.garoon.mobile.core.domain.repository.PlatformNotificationChannelRepository
import com.cybozu.garoon.mobile.core.domain.repository.PlatformNotificationRepository
import com.cybozu.garoon.mobile.core.domain.repository.PreviewTempFileRepository
import com.cybozu.garoon.mobile.core.domain.repository.RegisteredAlarmCountRepository
import com.cybozu.garoon.mobile.core.domain.repository.RemoteAnnouncementsRepository
import com.cybozu.garoon.mobile.core.domain.repository.RequireUpdateRepository
import com.cybozu.garoon.mobile.core.domain.repository.ReviewRequestTimingRepository
import com.cybozu.garoon.mobile.core.domain.repository.RoleRepository
import com.cybozu.garoon.mobile.core.domain.repository.ScheduleCalendarEventsRepository
import com.cybozu.garoon.mobile.core.domain.repository.ScheduleEventCommentRepository
import com.cybozu.garoon.mobile.core.domain.repository.ScheduleEventsRepository
import com.cybozu.garoon.mobile.core.domain.repository.ScheduleSettingsRepository
import com.cybozu.garoon.mobile.core.domain.repository.SearchRepository
import com.cybozu.garoon.mobile.core.domain.repository.StarRepository
import com.cybozu.garoon.mobile.core.domain.repository.ThemeConfigurationRepository
import com.cybozu.garoon.mobile.core.domain.repository.TimeZoneRepository
import com.cybozu.garoon.mobile.core.domain.repository.UpdateNewsNeverShowRepository
import com.cybozu.garoon.mobile.core.domain.repository.UpdateNewsRepository
import com.cybozu.garoon.mobile.core.domain.repository.UserRepository
import com.cybozu.garoon.mobile.core.domain.repository.WebStorageRepository
import com.cybozu.garoon.mobile.core.domain.repository.WidgetBulletinNoticesRepository
import com.cybozu.garoon.mobile.core.domain.repository.WidgetWeeklyScheduleRepository
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthContextRepository
import com.cybozu.garoon.mobile.core.domain.repository.kintone.KintoneRepository

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal abstract class RepositoryModule {
    /**
     * Bulletin topics, categories and comments are bound to three distinct implementation classes
     * in this module, so each can change alone.
     */
    @Binds
    abstract fun bindBulletinTopicRepository(
        impl: BulletinTopicRepositoryImpl
    ): BulletinTopicRepository

    /**
     * WebkitStorageModule provides a WebStorage binding to the same graph, which makes it
     * available to this implementation's constructor.
     */
    @Binds
    abstract fun bindWebStorageRepository(
        impl: WebStorageRepositoryImpl
    ): WebStorageRepository

    /**
     * General file access is kept apart from temporary preview files, which
     * PreviewTempFileRepository binds further down.
     */
    @Binds
    abstract fun bindFileRepository(
        impl: FileRepositoryImpl
    ): FileRepository

    /**
     * Users, organizations, roles and facilities each get their own binding here, and this one
     * covers only UserRepository.
     */
    @Binds
    abstract fun bindUserRepository(
        impl: UserRepositoryImpl
    ): UserRepository

    @Binds
    abstract fun bindOrganizationRepository(
        impl: OrganizationRepositoryImpl
    ): OrganizationRepository

    /**
     * FirebaseRepository and FirebaseUserPropertiesRepository are distinct interfaces with
     * distinct classes, and FirebaseModule supplies FirebaseMessaging to the same graph.
     */
    @Binds
    abstract fun bindFirebaseRepository(
        impl: FirebaseRepositoryImpl
    ): FirebaseRepository

    /**
     * Mail push notifications have their own interface, separate from the general
     * NotificationRepository bound later.
     */
    @Binds
    abstract fun bindMailPushNotificationRepository(
        impl: MailPushNotificationRepositoryImpl
    ): MailPushNotificationRepository

    /**
     * Injecting BulletinCategoryRepositoryImpl by its concrete type does not go through this
     * binding, because only the interface type is mapped here.
     */
    @Binds
    abstract fun bindBulletinCategoryRepository(
        impl: BulletinCategoryRepositoryImpl
    ): BulletinCategoryRepository

    /**
     * Widget bulletin notices and the widget weekly schedule come from two separate interfaces,
     * bound here and just below.
     */
    @Binds
    abstract fun bindWidgetBulletinNoticesRepository(
        impl: WidgetBulletinNoticesRepositoryImpl
    ): WidgetBulletinNoticesRepository

    @Binds
    abstract fun bindWidgetWeeklyScheduleRepository(
        impl: WidgetWeeklyScheduleRepositoryImpl
    ): WidgetWeeklyScheduleRepository

    /**
     * The method body is never called, because Dagger generates the wiring from the signature
     * alone.
     */
    @Binds
    abstract fun bindAppLaunchNavigationRepository(
        impl: AppLaunchNavigationRepositoryImpl
    ): AppLaunchNavigationRepository

    /**
     * A separate interface from FileRepository, so temporary preview files are handled apart from
     * general file access.
     */
    @Binds
    abstract fun bindPreviewTempFileRepository(
        impl: PreviewTempFileRepositoryImpl
    ): PreviewTempFileRepository

    /**
     * Update news content and the never-show choice are separate interfaces, each with its own
     * implementation, bound here and next.
     */
    @Binds
    abstract fun bindUpdateNewsRepository(
        impl: UpdateNewsRepositoryImpl
    ): UpdateNewsRepository

    /**
     * This binding has no scope, so one shared instance exists only if
     * UpdateNewsNeverShowRepositoryImpl is itself annotated as a singleton.
     */
    @Binds
    abstract fun bindUpdateNewsNeverShowRepository(
        impl: UpdateNewsNeverShowRepositoryImpl
    ): UpdateNewsNeverShowRepository

    /**
     * Singleton-component bindings are visible to child components, so activities and view models
     * also receive RemoteAnnouncementsRepositoryImpl.
     */
    @Binds
    abstract fun bindRemoteAnnouncementsRepository(
        impl: RemoteAnnouncementsRepositoryImpl
    ): RemoteAnnouncementsRepository

    /**
     * Review request timing and feature feedback requests are separate interfaces bound one after
     * the other, and they share no implementation.
     */
    @Binds
    abstract fun bindReviewRequestTimingRepository(
        impl: ReviewRequestTimingRepositoryImpl
    ): ReviewRequestTimingRepository

    /**
     * Adding a qualifier to this method would require every injection site of
     * FeatureFeedbackRequestRepository to carry the same qualifier.
     */
    @Binds
    abstract fun bindFeatureFeedbackRequestRepository(
        impl: FeatureFeedbackRequestRepositoryImpl
    ): FeatureFeedbackRequestRepository

    /**
     * One of several notification-related interfaces here, and each one maps to exactly one
     * implementation class.
     */
    @Binds
    abstract fun bindEnhanceToMeNotificationRepository(
        impl: EnhanceToMeNotificationRepositoryImpl
    ): EnhanceToMeNotificationRepository

    @Binds
    abstract fun bindRequireUpdateRepository(
        impl: RequireUpdateRepositoryImpl
    ): RequireUpdateRepository

    /**
     * Replacing the search implementation means changing only this parameter type, because
     * consumers depend on SearchRepository alone.
     */
    @Binds
    abstract fun bindSearchRepository(
        impl: SearchRepositoryImpl
    ): SearchRepository

    /**
     * The Platform interface is bound to an Android-named class that has no Impl suffix, unlike
     * most bindings here.
     */
    @Binds
    abstract fun bindPlatformNotificationChannelRepository(
        impl: AndroidNotificationChannelRepository
    ): PlatformNotificationChannelRepository

    /**
     * Like the channel binding above, PlatformNotificationRepository resolves to
     * AndroidNotificationRepository.
     */
    @Binds
    abstract fun bindPlatformNotificationRepository(
        impl: AndroidNotificationRepository
    ): PlatformNotificationRepository

    /**
     * Schedule data is split across calendar events, events, event comments and settings, and each
     * has its own binding here.
     */
    @Binds
    abstract fun bindScheduleCalendarEventsRepository(
        impl: ScheduleCalendarEventsRepositoryImpl
    ): ScheduleCalendarEventsRepository

    /**
     * ScheduleEventsRepository and ScheduleCalendarEventsRepository are different keys, so each
     * injection site receives only the implementation for the type it names.
     */
    @Binds
    abstract fun bindScheduleEventsRepository(
        impl: ScheduleEventsRepositoryImpl
    ): ScheduleEventsRepository

    /**
     * Schedule event comments are kept separate from BulletinCommentRepository, which is bound
     * later.
     */
    @Binds
    abstract fun bindScheduleEventCommentRepository(
        impl: ScheduleEventCommentRepositoryImpl
    ): ScheduleEventCommentRepository

    /**
     * Unrelated to AlarmConfigurationRepository further down, although both names end in
     * configuration.
     */
    @Binds
    abstract fun bindThemeConfigurationRepository(
        impl: ThemeConfigurationRepositoryImpl
    ): ThemeConfigurationRepository

    /**
     * Hilt creates OnboardingStateRepositoryImpl only when something in the graph first asks for
     * OnboardingStateRepository.
     */
    @Binds
    abstract fun bindOnboardingStateRepository(
        impl: OnboardingStateRepositoryImpl
    ): OnboardingStateRepository

    /**
     * Available applications and home applications are separate interfaces, bound here and just
     * below.
     */
    @Binds
    abstract fun bindAvailableApplicationRepository(
        impl: AvailableApplicationRepositoryImpl
    ): AvailableApplicationRepository

    /**
     * If implementations depend on each other in a cycle through their constructors, the build
     * fails unless a Provider or Lazy breaks the cycle.
     */
    @Binds
    abstract fun bindHomeApplicationRepository(
        impl: HomeApplicationRepositoryImpl
    ): HomeApplicationRepository

    /**
     * Favour and Star are separate interfaces, and StarRepository is the last binding in this
     * module.
     */
    @Binds
    abstract fun bindFavourRepository(
        impl: FavourRepositoryImpl
    ): FavourRepository

    /**
     * The general NotificationRepository is a different key from PlatformNotificationRepository
     * above and NotificationTemporaryStatusRepository below.
     */
    @Binds
    abstract fun bindNotificationRepository(
        impl: NotificationRepositoryImpl
    ): NotificationRepository

    /**
     * Removing this method leaves MicroSurveysRepository without a binding unless another
     * installed module supplies one, and the build then fails where it is injected.
     */
    @Binds
    abstract fun bindMicroSurveysRepository(
        impl: MicroSurveysRepositoryImpl
    ): MicroSurveysRepository

    /**
     * The third bulletin binding, after topics and categories near the top of the module.
     */
    @Binds
    abstract fun bindBulletinCommentRepository(
        impl: BulletinCommentRepositoryImpl
    ): BulletinCommentRepository

    /**
     * ScheduleSettingsLocalDataSource is a singleton with an injectable constructor, so it is
     * available to this implementation without any binding here.
     */
    @Binds
    abstract fun bindScheduleSettingsRepository(
        impl: ScheduleSettingsRepositoryImpl
    ): ScheduleSettingsRepository

    /**
     * Alarm handling is split into events, configuration, permission and registered count, four
     * interfaces bound separately in this module.
     */
    @Binds
    abstract fun bindAlarmEventsRepository(
        impl: AlarmEventsRepositoryImpl
    ): AlarmEventsRepository

    @Binds
    abstract fun bindAlarmConfigurationRepository(
        impl: AlarmConfigurationRepositoryImpl
    ): AlarmConfigurationRepository

    /**
     * Binding a second class to RoleRepository would need a qualifier for the two to coexist.
     */
    @Binds
    abstract fun bindRoleRepository(
        impl: RoleRepositoryImpl
    ): RoleRepository

    /**
     * Alarm permission has its own interface, separate from the alarm events and configuration
     * bindings above.
     */
    @Binds
    abstract fun bindAlarmPermissionRepository(
        impl: AlarmPermissionRepositoryImpl
    ): AlarmPermissionRepository

    /**
     * Both the implementation and the interface sit in kintone subpackages of their layers.
     */
    @Binds
    abstract fun bindKintoneRepository(
        impl: KintoneRepositoryImpl
    ): KintoneRepository

    /**
     * TimeZoneRepository and DeviceLocaleRepository are separate interfaces with separate
     * implementations.
     */
    @Binds
    abstract fun bindTimeZoneRepository(
        impl: TimeZoneRepositoryImpl
    ): TimeZoneRepository

    /**
     * Like the kintone binding, both sides sit in an auth subpackage instead of the main
     * repository package.
     */
    @Binds
    abstract fun bindAuthContextRepository(
        impl: AuthContextRepositoryImpl
    ): AuthContextRepository

    /**
     * A separate key from NotificationRepository, so injecting the general notification type never
     * yields this implementation.
     */
    @Binds
    abstract fun bindNotificationTemporaryStatusRepository(
        impl: NotificationTemporaryStatusRepositoryImpl
    ): NotificationTemporaryStatusRepository

    /**
     * The fourth alarm-related binding in the module.
     */
    @Binds
    abstract fun bindRegisteredAlarmCountRepository(
        impl: RegisteredAlarmCountRepositoryImpl
    ): RegisteredAlarmCountRepository

    /**
     * Device identity and device locale are two separate interfaces, bound here and in the next
     * method.
     */
    @Binds
    abstract fun bindDeviceIdRepository(
        impl: DeviceIdRepositoryImpl
    ): DeviceIdRepository

    /**
     * Any injection of DeviceLocaleRepository anywhere in the application receives
     * DeviceLocaleRepositoryImpl.
     */
    @Binds
    abstract fun bindDeviceLocaleRepository(
        impl: DeviceLocaleRepositoryImpl
    ): DeviceLocaleRepository

    /**
     * The method name says FirebaseUserRepository, but the key is
     * FirebaseUserPropertiesRepository, and Dagger keys by return type, so the name has no effect
     * on wiring.
     */
    @Binds
    abstract fun bindFirebaseUserRepository(
        impl: FirebaseUserPropertiesRepositoryImpl
    ): FirebaseUserPropertiesRepository

    /**
     * If BadgeRepositoryImpl carries no scope, each injection site gets its own instance.
     */
    @Binds
    abstract fun bindBadgeRepository(
        impl: BadgeRepositoryImpl
    ): BadgeRepository

    /**
     * MySelect groups and MySelect facility groups are separate interfaces with separate
     * implementations, bound here and next.
     */
    @Binds
    abstract fun bindMySelectGroupRepository(
        impl: MySelectGroupRepositoryImpl
    ): MySelectGroupRepository

    /**
     * A separate key from FacilityRepository below, so neither one receives the other's
     * implementation.
     */
    @Binds
    abstract fun bindMySelectFacilityGroupRepository(
        impl: MySelectFacilityGroupRepositoryImpl
    ): MySelectFacilityGroupRepository

    /**
     * FacilityRepository resolves to FacilityRepositoryImpl throughout the singleton graph.
     */
    @Binds
    abstract fun bindFacilityRepository(
        impl: FacilityRepositoryImpl
    ): FacilityRepository

    @Binds
    abstract fun bindStarRepository(
        impl: StarRepositoryImpl
    ): StarRepository
}
