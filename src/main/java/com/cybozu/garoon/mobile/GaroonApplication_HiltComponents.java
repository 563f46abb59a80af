package com.cybozu.garoon.mobile;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.cybozu.garoon.mobile.core.common.di.ContentResolverModule;
import com.cybozu.garoon.mobile.core.common.di.DispatchersModule;
import com.cybozu.garoon.mobile.core.data.di.FirebaseModule;
import com.cybozu.garoon.mobile.core.data.di.NotificationManagerModule;
import com.cybozu.garoon.mobile.core.data.di.PushNotificationPayloadRepositoryModule;
import com.cybozu.garoon.mobile.core.data.di.RepositoryModule;
import com.cybozu.garoon.mobile.core.data.di.WebkitStorageModule;
import com.cybozu.garoon.mobile.core.data_slash.di.GaroonEnvironmentModule;
import com.cybozu.garoon.mobile.core.data_slash.di.UseCaseModule;
import com.cybozu.garoon.mobile.core.data_slash.di.UserAgentModule;
import com.cybozu.garoon.mobile.core.designsystem_widget.WidgetEntryPoint;
import com.cybozu.garoon.mobile.core.network.di.CoilModule;
import com.cybozu.garoon.mobile.core.network.di.NetworkModule;
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationModule;
import com.cybozu.garoon.mobile.core.ui.download.FileDownloadViewModel_HiltModules;
import com.cybozu.garoon.mobile.di.AppModule;
import com.cybozu.garoon.mobile.edit_applications.EditApplicationsViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.authentication.basic.BasicAuthenticationViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.authentication.client_certificate.ClientCertificateViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.authentication.client_certificate_guide.ClientCertificateGuideViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.authentication.client_certificate_pfx.ClientCertificatePfxViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.authentication.connection_setting.ConnectionSettingViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.authentication.password_reset.PasswordResetViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.authentication.reauthentication.ReauthenticationViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.authentication.reauthentication.ResetCredentialViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.authentication.saml.SAMLAuthenticationViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.authentication.saml.SAMLRedirectUriPolicyModule;
import com.cybozu.garoon.mobile.feature.authentication.tfa.TfaAuthenticationViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.authentication.username_password.UsernamePasswordLoginViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.browser.BrowserViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.browser.BrowsingEventModule;
import com.cybozu.garoon.mobile.feature.bulletin.category.BulletinCategoryViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.bulletin.detail.BulletinDetailViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.bulletin.detail.HiltWrapper_BulletinCommentDraftResetterModule;
import com.cybozu.garoon.mobile.feature.bulletin.survey_respondents.BulletinSurveyRespondentsViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.bulletin.topic.BulletinTopicViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.facility_selector.FacilityGroupSelectorViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.facility_selector.FacilitySelectorViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.favour_users.FavourUsersViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.feature_feedback.FeatureFeedbackRequestHostViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.home.HomeViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.html_viewer.HtmlViewerViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.notification.NotificationViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.onboarding.OnboardingViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.preview.image.ImagePreviewViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.preview.pdf.PdfPreviewViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.remote_announcement.RemoteAnnouncementsViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.schedule.ScheduleConfirmViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.schedule.registry.ScheduleRegistryViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.schedule.user_selector.UserSelectorViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.schedule_detail.HiltWrapper_ScheduleEventCommentDraftResetterModule;
import com.cybozu.garoon.mobile.feature.schedule_detail.ScheduleEventDetailViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.schedule_detail.attend.ScheduleEventAttendViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.schedule_detail.attendance_users.ScheduleEventAttendanceUsersViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.schedule_detail.attendees.ScheduleEventAttendeesViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.schedule_detail.facilities.ScheduleEventFacilitiesViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.schedule_detail.leave.ScheduleEventLeaveViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.schedule_detail.watchers.ScheduleEventWatchersViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.schedule_monthly.MonthlyScheduleViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.schedule_native.ScheduleNativeViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.schedule_native.group.ScheduleGroupViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.schedule_native.list.ScheduleListViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.schedule_registry.FacilityReservationItemsInputViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.schedule_registry.NativeScheduleRegistryViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.schedule_registry.repeat_condition.RepeatConditionSelectorViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.setting.SettingsViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.setting.alarm.AlarmSettingViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.update_news.UpdateNewsViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.user_selector.OrganizationSelectorViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.user_selector.organization.OrganizationListViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.user_selector.role.RoleListViewModel_HiltModules;
import com.cybozu.garoon.mobile.feature.widget.ScheduleWidgetEntryPoint;
import com.cybozu.garoon.mobile.feature.widget_bulletin.BulletinWidgetEntryPoint;
import com.cybozu.garoon.mobile.feature.widget_placement.BulletinWidgetPlacedReceiver_GeneratedInjector;
import com.cybozu.garoon.mobile.feature.widget_placement.WidgetPlacedReceiver_GeneratedInjector;
import com.cybozu.garoon.mobile.feature.widget_placement.WidgetPlacementViewModel_HiltModules;
import com.cybozu.garoon.mobile.slash.di.CookieManagerModule;
import com.cybozu.garoon.mobile.slash.di.SharedPrefsModule;
import com.cybozu.garoon.mobile.slash.di.SlashModule;
import com.cybozu.garoon.mobile.slash.saml.RedirectUriReceiverActivity_GeneratedInjector;
import com.cybozu.garoon.mobile.ui.MainViewModel_HiltModules;
import com.cybozu.garoon.mobile.worker.alarm.AlarmReceiver_GeneratedInjector;
import com.cybozu.garoon.mobile.worker.alarm.RegistryAlarmsWorker_HiltModule;
import com.cybozu.garoon.mobile.worker.di.AlarmManagerModule;
import com.cybozu.garoon.mobile.worker.di.WorkManagerModule;
import com.cybozu.garoon.mobile.worker.di.WorkModule;
import com.cybozu.garoon.mobile.worker.download.file.FileDownloadWorker_HiltModule;
import com.cybozu.garoon.mobile.worker.download.preview.PreviewFileDownloadWorker_HiltModule;
import com.cybozu.garoon.mobile.worker.push.GaroonFirebaseMessagingService_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import jakarta.inject.Singleton;

/**
 * Serves only as a namespace for the nested component and module types; Dagger reads their
 * annotations, and the class itself holds no state and runs no logic.
 */
public final class GaroonApplication_HiltComponents {
  /**
   * Private so the holder is never instantiated; every member is a static nested type.
   */
  private GaroonApplication_HiltComponents() {  }

  /**
   * SingletonC's module list includes this module, and its subcomponents attribute makes
   * ActivityRetainedC a child of the application component, so retained components see every
   * application-wide binding. Dropping it from SingletonC's list would leave nothing able to
   * create ActivityRetainedC.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Exposes the concrete builder under Hilt's generic ActivityRetainedComponentBuilder type.
     * SingletonC implements the retained-component builder entry point, and Hilt's
     * retained-component manager fetches the builder through that generic type, never through
     * ActivityRetainedC.Builder directly.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Also in SingletonC's module list, so ServiceC hangs directly off the application component and
   * bypasses the activity branch. Services therefore see application bindings but nothing scoped
   * to an activity, fragment or ViewModel.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * SingletonC implements ServiceComponentManager.ServiceComponentBuilderEntryPoint, which
     * returns the generic ServiceComponentBuilder; this binding is what makes that call yield a
     * ServiceC builder.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * ActivityC installs this module, not FragmentC, so ViewC is created for views whose injection
   * goes through the activity. Those views see activity and application bindings but no fragment
   * bindings.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * ActivityC implements ViewComponentManager.ViewComponentBuilderEntryPoint. The view manager
     * asks for the generic ViewComponentBuilder, and this binding maps that request to
     * ViewC.Builder.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Only FragmentC installs this module, so ViewWithFragmentC sits beneath a fragment and can
   * resolve fragment, activity and application bindings, which is what separates it from ViewC.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Resolved through ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, which
     * FragmentC implements, so a view inside a fragment gets its builder from that fragment's
     * component.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Listed in ActivityC's modules, which makes each FragmentC a child of the component of the
   * activity hosting it. Fragments therefore share that activity's ActivityScoped objects.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Backs FragmentComponentManager.FragmentComponentBuilderEntryPoint, which ActivityC
     * implements; the fragment manager asks for the generic FragmentComponentBuilder and receives
     * FragmentC's builder.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, not SingletonC. Every ActivityC is therefore created from a
   * retained component, and an activity can reach retained objects that outlive its own
   * recreation.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * ActivityRetainedC implements ActivityComponentManager.ActivityComponentBuilderEntryPoint,
     * and the activity component manager obtains the builder from there through this generic type.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC next to the ViewModel KeyModule entries. The KeyModules, held
   * in the retained component, only declare which ViewModel classes Hilt manages. The matching
   * BindsModules live in ViewModelC and bind each ViewModel into the provider map that
   * HiltViewModelFactory reads. The two lists name the same ViewModels, so adding or removing one
   * means changing both lists together.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * HiltViewModelFactory reaches this generic builder through ActivityC's activity-creator entry
     * point and through the default-factory entry points of ActivityC and FragmentC. It builds a
     * fresh ViewModelC for every ViewModel it creates.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * A component whose lifetime is the life of the application.
   */
  @Component(
      modules = {
          AlarmManagerModule.class,
          AppModule.class,
          ApplicationContextModule.class,
          BrowsingEventModule.class,
          CoilModule.class,
          ContentResolverModule.class,
          CookieManagerModule.class,
          DispatchersModule.class,
          com.cybozu.garoon.mobile.slash.di.DispatchersModule.class,
          FileDownloadWorker_HiltModule.class,
          FirebaseModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          GaroonEnvironmentModule.class,
          HiltWrapper_BulletinCommentDraftResetterModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_ScheduleEventCommentDraftResetterModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          NetworkModule.class,
          NotificationManagerModule.class,
          PreviewFileDownloadWorker_HiltModule.class,
          PushNotificationPayloadRepositoryModule.class,
          ReauthenticationModule.class,
          RegistryAlarmsWorker_HiltModule.class,
          RepositoryModule.class,
          com.cybozu.garoon.mobile.core.data_slash.di.RepositoryModule.class,
          SAMLRedirectUriPolicyModule.class,
          SharedPrefsModule.class,
          SlashModule.class,
          UseCaseModule.class,
          UserAgentModule.class,
          WebkitStorageModule.class,
          WorkManagerModule.class,
          WorkModule.class
      }
  )
  @Singleton
  @javax.inject.Singleton
  public abstract static class SingletonC implements GaroonApplication_GeneratedInjector,
      WidgetEntryPoint,
      ScheduleWidgetEntryPoint,
      BulletinWidgetEntryPoint,
      BulletinWidgetPlacedReceiver_GeneratedInjector,
      WidgetPlacedReceiver_GeneratedInjector,
      AlarmReceiver_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Child of SingletonC for Android services. It installs no modules of its own, so everything it
   * injects comes from the application component, and ServiceScoped objects are shared only within
   * one service instance. Implementing the messaging service's injector interface adds the inject
   * method that fills that service's fields.
   */
  @Subcomponent
  @dagger.hilt.android.scopes.ServiceScoped
  public abstract static class ServiceC implements GaroonFirebaseMessagingService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * Adds nothing to ServiceComponentBuilder. Hilt's service manager passes the service instance
     * through that interface's service method before calling build.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the activity retained scope.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_ActivitySavedStateHandleModule.class,
          AlarmSettingViewModel_HiltModules.KeyModule.class,
          BasicAuthenticationViewModel_HiltModules.KeyModule.class,
          BrowserViewModel_HiltModules.KeyModule.class,
          BulletinCategoryViewModel_HiltModules.KeyModule.class,
          BulletinDetailViewModel_HiltModules.KeyModule.class,
          BulletinSurveyRespondentsViewModel_HiltModules.KeyModule.class,
          BulletinTopicViewModel_HiltModules.KeyModule.class,
          ClientCertificateGuideViewModel_HiltModules.KeyModule.class,
          ClientCertificatePfxViewModel_HiltModules.KeyModule.class,
          ClientCertificateViewModel_HiltModules.KeyModule.class,
          ConnectionSettingViewModel_HiltModules.KeyModule.class,
          EditApplicationsViewModel_HiltModules.KeyModule.class,
          FacilityGroupSelectorViewModel_HiltModules.KeyModule.class,
          com.cybozu.garoon.mobile.feature.schedule.facility_group_selector.FacilityGroupSelectorViewModel_HiltModules.KeyModule.class,
          FacilityReservationItemsInputViewModel_HiltModules.KeyModule.class,
          FacilitySelectorViewModel_HiltModules.KeyModule.class,
          com.cybozu.garoon.mobile.feature.schedule.facility_selector.FacilitySelectorViewModel_HiltModules.KeyModule.class,
          FavourUsersViewModel_HiltModules.KeyModule.class,
          FeatureFeedbackRequestHostViewModel_HiltModules.KeyModule.class,
          FileDownloadViewModel_HiltModules.KeyModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          HtmlViewerViewModel_HiltModules.KeyModule.class,
          ImagePreviewViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MonthlyScheduleViewModel_HiltModules.KeyModule.class,
          NativeScheduleRegistryViewModel_HiltModules.KeyModule.class,
          NotificationViewModel_HiltModules.KeyModule.class,
          OnboardingViewModel_HiltModules.KeyModule.class,
          OrganizationListViewModel_HiltModules.KeyModule.class,
          OrganizationSelectorViewModel_HiltModules.KeyModule.class,
          PasswordResetViewModel_HiltModules.KeyModule.class,
          PdfPreviewViewModel_HiltModules.KeyModule.class,
          ReauthenticationViewModel_HiltModules.KeyModule.class,
          RemoteAnnouncementsViewModel_HiltModules.KeyModule.class,
          RepeatConditionSelectorViewModel_HiltModules.KeyModule.class,
          ResetCredentialViewModel_HiltModules.KeyModule.class,
          RoleListViewModel_HiltModules.KeyModule.class,
          SAMLAuthenticationViewModel_HiltModules.KeyModule.class,
          ScheduleConfirmViewModel_HiltModules.KeyModule.class,
          ScheduleEventAttendViewModel_HiltModules.KeyModule.class,
          ScheduleEventAttendanceUsersViewModel_HiltModules.KeyModule.class,
          ScheduleEventAttendeesViewModel_HiltModules.KeyModule.class,
          ScheduleEventDetailViewModel_HiltModules.KeyModule.class,
          ScheduleEventFacilitiesViewModel_HiltModules.KeyModule.class,
          ScheduleEventLeaveViewModel_HiltModules.KeyModule.class,
          ScheduleEventWatchersViewModel_HiltModules.KeyModule.class,
          ScheduleGroupViewModel_HiltModules.KeyModule.class,
          ScheduleListViewModel_HiltModules.KeyModule.class,
          ScheduleNativeViewModel_HiltModules.KeyModule.class,
          ScheduleRegistryViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          TfaAuthenticationViewModel_HiltModules.KeyModule.class,
          UpdateNewsViewModel_HiltModules.KeyModule.class,
          UserSelectorViewModel_HiltModules.KeyModule.class,
          com.cybozu.garoon.mobile.feature.user_selector.UserSelectorViewModel_HiltModules.KeyModule.class,
          UsernamePasswordLoginViewModel_HiltModules.KeyModule.class,
          WidgetPlacementViewModel_HiltModules.KeyModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Inherits Hilt's retained builder unchanged. A retained component survives configuration
    // changes of its activity, which is why the ViewModel keys, the saved-state handle module and
    // the retained lifecycle module are installed here, not in ActivityC. Through the
    // retained-lifecycle entry point it implements, Hilt's manager can reach that lifecycle when
    // the retained scope ends.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the activity.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      RedirectUriReceiverActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // The activity manager supplies the Activity through ActivityComponentBuilder's activity
    // method before build. The resulting component injects MainActivity and
    // RedirectUriReceiverActivity through the two injector interfaces ActivityC implements, and it
    // provides the default ViewModel factories.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the fragment.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @dagger.hilt.android.scopes.FragmentScoped
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Receives the Fragment through FragmentComponentBuilder's fragment method. Apart from the
     * view-with-fragment builder, FragmentC installs no modules, so its bindings come from its
     * ancestors. It implements DefaultViewModelFactories.FragmentEntryPoint so fragments also get
     * Hilt's ViewModel factory.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of a view.
   */
  @Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Receives the View through ViewComponentBuilder's view method. ViewC and ViewWithFragmentC
     * both carry ViewScoped yet never clash, because they sit on separate branches and neither is
     * an ancestor of the other.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is a fragment's view.
   */
  @Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Built from FragmentC, so a view injected here can receive fragment-scoped objects that a
     * view injected through ViewC cannot.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of a view model.
   */
  @Subcomponent(
      modules = {
          AlarmSettingViewModel_HiltModules.BindsModule.class,
          BasicAuthenticationViewModel_HiltModules.BindsModule.class,
          BrowserViewModel_HiltModules.BindsModule.class,
          BulletinCategoryViewModel_HiltModules.BindsModule.class,
          BulletinDetailViewModel_HiltModules.BindsModule.class,
          BulletinSurveyRespondentsViewModel_HiltModules.BindsModule.class,
          BulletinTopicViewModel_HiltModules.BindsModule.class,
          ClientCertificateGuideViewModel_HiltModules.BindsModule.class,
          ClientCertificatePfxViewModel_HiltModules.BindsModule.class,
          ClientCertificateViewModel_HiltModules.BindsModule.class,
          ConnectionSettingViewModel_HiltModules.BindsModule.class,
          EditApplicationsViewModel_HiltModules.BindsModule.class,
          FacilityGroupSelectorViewModel_HiltModules.BindsModule.class,
          com.cybozu.garoon.mobile.feature.schedule.facility_group_selector.FacilityGroupSelectorViewModel_HiltModules.BindsModule.class,
          FacilityReservationItemsInputViewModel_HiltModules.BindsModule.class,
          FacilitySelectorViewModel_HiltModules.BindsModule.class,
          com.cybozu.garoon.mobile.feature.schedule.facility_selector.FacilitySelectorViewModel_HiltModules.BindsModule.class,
          FavourUsersViewModel_HiltModules.BindsModule.class,
          FeatureFeedbackRequestHostViewModel_HiltModules.BindsModule.class,
          FileDownloadViewModel_HiltModules.BindsModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          HtmlViewerViewModel_HiltModules.BindsModule.class,
          ImagePreviewViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MonthlyScheduleViewModel_HiltModules.BindsModule.class,
          NativeScheduleRegistryViewModel_HiltModules.BindsModule.class,
          NotificationViewModel_HiltModules.BindsModule.class,
          OnboardingViewModel_HiltModules.BindsModule.class,
          OrganizationListViewModel_HiltModules.BindsModule.class,
          OrganizationSelectorViewModel_HiltModules.BindsModule.class,
          PasswordResetViewModel_HiltModules.BindsModule.class,
          PdfPreviewViewModel_HiltModules.BindsModule.class,
          ReauthenticationViewModel_HiltModules.BindsModule.class,
          RemoteAnnouncementsViewModel_HiltModules.BindsModule.class,
          RepeatConditionSelectorViewModel_HiltModules.BindsModule.class,
          ResetCredentialViewModel_HiltModules.BindsModule.class,
          RoleListViewModel_HiltModules.BindsModule.class,
          SAMLAuthenticationViewModel_HiltModules.BindsModule.class,
          ScheduleConfirmViewModel_HiltModules.BindsModule.class,
          ScheduleEventAttendViewModel_HiltModules.BindsModule.class,
          ScheduleEventAttendanceUsersViewModel_HiltModules.BindsModule.class,
          ScheduleEventAttendeesViewModel_HiltModules.BindsModule.class,
          ScheduleEventDetailViewModel_HiltModules.BindsModule.class,
          ScheduleEventFacilitiesViewModel_HiltModules.BindsModule.class,
          ScheduleEventLeaveViewModel_HiltModules.BindsModule.class,
          ScheduleEventWatchersViewModel_HiltModules.BindsModule.class,
          ScheduleGroupViewModel_HiltModules.BindsModule.class,
          ScheduleListViewModel_HiltModules.BindsModule.class,
          ScheduleNativeViewModel_HiltModules.BindsModule.class,
          ScheduleRegistryViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          TfaAuthenticationViewModel_HiltModules.BindsModule.class,
          UpdateNewsViewModel_HiltModules.BindsModule.class,
          UserSelectorViewModel_HiltModules.BindsModule.class,
          com.cybozu.garoon.mobile.feature.user_selector.UserSelectorViewModel_HiltModules.BindsModule.class,
          UsernamePasswordLoginViewModel_HiltModules.BindsModule.class,
          WidgetPlacementViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class
      }
  )
  @dagger.hilt.android.scopes.ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // HiltViewModelFactory gives this builder the ViewModel's SavedStateHandle and a
    // ViewModelLifecycle, builds one ViewModelC for that single ViewModel, and reads the provider
    // map through ViewModelFactoriesEntryPoint. ViewModelScoped objects are therefore shared only
    // among the dependencies of one ViewModel, never between two ViewModels.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }
}
