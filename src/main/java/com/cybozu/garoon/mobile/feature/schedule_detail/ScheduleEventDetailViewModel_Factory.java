/*
 * Supplies ScheduleEventDetailViewModel to Dagger from twenty providers. There are ten
 * repositories, covering events, notifications, stars, favours, available applications, comments,
 * search, schedule settings, auth context and time zones. There are four use cases, the comment
 * paging source factory and the comment draft data source. The rest are an environment object, an
 * Android Context, the SavedStateHandle and the reauthentication launcher. create stores the
 * providers, and get resolves all twenty in one fixed order and hands them to newInstance, the
 * only caller of the view model constructor. Adding or reordering a constructor parameter means
 * updating the fields, the constructor, create, get and newInstance together.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.cybozu.garoon.mobile.core.domain.model.GaroonEnvironment;
import com.cybozu.garoon.mobile.core.domain.repository.AvailableApplicationRepository;
import com.cybozu.garoon.mobile.core.domain.repository.FavourRepository;
import com.cybozu.garoon.mobile.core.domain.repository.NotificationRepository;
import com.cybozu.garoon.mobile.core.domain.repository.ScheduleEventCommentRepository;
import com.cybozu.garoon.mobile.core.domain.repository.ScheduleEventsRepository;
import com.cybozu.garoon.mobile.core.domain.repository.ScheduleSettingsRepository;
import com.cybozu.garoon.mobile.core.domain.repository.SearchRepository;
import com.cybozu.garoon.mobile.core.domain.repository.StarRepository;
import com.cybozu.garoon.mobile.core.domain.repository.TimeZoneRepository;
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthContextRepository;
import com.cybozu.garoon.mobile.core.domain.usecase.CreateScheduleEventCommentUseCase;
import com.cybozu.garoon.mobile.core.domain.usecase.DetermineCandidateUseCase;
import com.cybozu.garoon.mobile.core.domain.usecase.FetchScheduleEventKintoneFieldsUseCase;
import com.cybozu.garoon.mobile.core.domain.usecase.RequestFeatureFeedbackUseCase;
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScheduleEventDetailViewModel_Factory implements Factory<ScheduleEventDetailViewModel> {
  /**
   * Each field holds a provider rather than a resolved value, so nothing is fetched until get
   * runs, and every get call asks each provider again.
   */
  private final Provider<ScheduleEventsRepository> scheduleEventsRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<StarRepository> starRepositoryProvider;

  private final Provider<FavourRepository> favourRepositoryProvider;

  private final Provider<AvailableApplicationRepository> availableApplicationRepositoryProvider;

  /**
   * The comment repository reaches the view model directly here; paging sources made through the
   * next field's factory get theirs from that factory's own provider.
   */
  private final Provider<ScheduleEventCommentRepository> scheduleEventCommentRepositoryProvider;

  /**
   * Yields the factory the view model uses to make a paging source per event id and callback; when
   * the provider comes from ScheduleEventCommentPagingSourceFactory_Impl, every get returns the
   * same implementation object.
   */
  private final Provider<ScheduleEventCommentPagingSourceFactory> scheduleEventCommentPagingSourceFactoryProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<ScheduleSettingsRepository> scheduleSettingsRepositoryProvider;

  /**
   * These use cases are passed in as they are; the view model, not this factory, decides when to
   * run them.
   */
  private final Provider<CreateScheduleEventCommentUseCase> createScheduleEventCommentUseCaseProvider;

  private final Provider<DetermineCandidateUseCase> determineCandidateUseCaseProvider;

  private final Provider<FetchScheduleEventKintoneFieldsUseCase> fetchScheduleEventKintoneFieldsUseCaseProvider;

  private final Provider<RequestFeatureFeedbackUseCase> requestFeatureFeedbackUseCaseProvider;

  /**
   * ScheduleEventCommentDraftLocalDataSource_Factory builds a new data source on each get, so
   * whether this view model and the draft resetter see the same drafts depends on the scope bound
   * to this provider.
   */
  private final Provider<ScheduleEventCommentDraftLocalDataSource> commentDraftLocalDataSourceProvider;

  private final Provider<AuthContextRepository> authContextRepositoryProvider;

  private final Provider<TimeZoneRepository> timeZoneRepositoryProvider;

  private final Provider<GaroonEnvironment> garoonEnvironmentProvider;

  /**
   * Which Android Context arrives here is decided by the binding behind the provider, not by this
   * factory.
   */
  private final Provider<Context> contextProvider;

  /**
   * The SavedStateHandle is resolved inside get along with everything else, so each new view model
   * gets whatever handle the provider returns at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ReauthenticationLauncher> reauthenticationLauncherProvider;

  /**
   * Private, so instances come only through create. The parameter order matches create and
   * newInstance. Every assignment below only stores a provider without resolving it, so a provider
   * that fails shows up later, in get.
   */
  private ScheduleEventDetailViewModel_Factory(
      Provider<ScheduleEventsRepository> scheduleEventsRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<StarRepository> starRepositoryProvider,
      Provider<FavourRepository> favourRepositoryProvider,
      Provider<AvailableApplicationRepository> availableApplicationRepositoryProvider,
      Provider<ScheduleEventCommentRepository> scheduleEventCommentRepositoryProvider,
      Provider<ScheduleEventCommentPagingSourceFactory> scheduleEventCommentPagingSourceFactoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ScheduleSettingsRepository> scheduleSettingsRepositoryProvider,
      Provider<CreateScheduleEventCommentUseCase> createScheduleEventCommentUseCaseProvider,
      Provider<DetermineCandidateUseCase> determineCandidateUseCaseProvider,
      Provider<FetchScheduleEventKintoneFieldsUseCase> fetchScheduleEventKintoneFieldsUseCaseProvider,
      Provider<RequestFeatureFeedbackUseCase> requestFeatureFeedbackUseCaseProvider,
      Provider<ScheduleEventCommentDraftLocalDataSource> commentDraftLocalDataSourceProvider,
      Provider<AuthContextRepository> authContextRepositoryProvider,
      Provider<TimeZoneRepository> timeZoneRepositoryProvider,
      Provider<GaroonEnvironment> garoonEnvironmentProvider, Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    this.scheduleEventsRepositoryProvider = scheduleEventsRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.starRepositoryProvider = starRepositoryProvider;
    this.favourRepositoryProvider = favourRepositoryProvider;
    this.availableApplicationRepositoryProvider = availableApplicationRepositoryProvider;
    this.scheduleEventCommentRepositoryProvider = scheduleEventCommentRepositoryProvider;
    this.scheduleEventCommentPagingSourceFactoryProvider = scheduleEventCommentPagingSourceFactoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.scheduleSettingsRepositoryProvider = scheduleSettingsRepositoryProvider;
    this.createScheduleEventCommentUseCaseProvider = createScheduleEventCommentUseCaseProvider;
    this.determineCandidateUseCaseProvider = determineCandidateUseCaseProvider;
    this.fetchScheduleEventKintoneFieldsUseCaseProvider = fetchScheduleEventKintoneFieldsUseCaseProvider;
    this.requestFeatureFeedbackUseCaseProvider = requestFeatureFeedbackUseCaseProvider;
    this.commentDraftLocalDataSourceProvider = commentDraftLocalDataSourceProvider;
    this.authContextRepositoryProvider = authContextRepositoryProvider;
    this.timeZoneRepositoryProvider = timeZoneRepositoryProvider;
    this.garoonEnvironmentProvider = garoonEnvironmentProvider;
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.reauthenticationLauncherProvider = reauthenticationLauncherProvider;
  }

  @Override
  public ScheduleEventDetailViewModel get() {
    // Resolves the providers left to right in constructor order; if one throws, the values already
    // resolved go unused and no view model is built. No two parameters share a declared type, so
    // swapping two arguments shows up as a type mismatch unless one type is assignable to the
    // other.
    return newInstance(scheduleEventsRepositoryProvider.get(), notificationRepositoryProvider.get(), starRepositoryProvider.get(), favourRepositoryProvider.get(), availableApplicationRepositoryProvider.get(), scheduleEventCommentRepositoryProvider.get(), scheduleEventCommentPagingSourceFactoryProvider.get(), searchRepositoryProvider.get(), scheduleSettingsRepositoryProvider.get(), createScheduleEventCommentUseCaseProvider.get(), determineCandidateUseCaseProvider.get(), fetchScheduleEventKintoneFieldsUseCaseProvider.get(), requestFeatureFeedbackUseCaseProvider.get(), commentDraftLocalDataSourceProvider.get(), authContextRepositoryProvider.get(), timeZoneRepositoryProvider.get(), garoonEnvironmentProvider.get(), contextProvider.get(), savedStateHandleProvider.get(), reauthenticationLauncherProvider.get());
  }

  /**
   * Entry point for building the factory; it only wraps the providers, so it can be called before
   * any dependency has been created.
   */
  public static ScheduleEventDetailViewModel_Factory create(
      Provider<ScheduleEventsRepository> scheduleEventsRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<StarRepository> starRepositoryProvider,
      Provider<FavourRepository> favourRepositoryProvider,
      Provider<AvailableApplicationRepository> availableApplicationRepositoryProvider,
      Provider<ScheduleEventCommentRepository> scheduleEventCommentRepositoryProvider,
      Provider<ScheduleEventCommentPagingSourceFactory> scheduleEventCommentPagingSourceFactoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ScheduleSettingsRepository> scheduleSettingsRepositoryProvider,
      Provider<CreateScheduleEventCommentUseCase> createScheduleEventCommentUseCaseProvider,
      Provider<DetermineCandidateUseCase> determineCandidateUseCaseProvider,
      Provider<FetchScheduleEventKintoneFieldsUseCase> fetchScheduleEventKintoneFieldsUseCaseProvider,
      Provider<RequestFeatureFeedbackUseCase> requestFeatureFeedbackUseCaseProvider,
      Provider<ScheduleEventCommentDraftLocalDataSource> commentDraftLocalDataSourceProvider,
      Provider<AuthContextRepository> authContextRepositoryProvider,
      Provider<TimeZoneRepository> timeZoneRepositoryProvider,
      Provider<GaroonEnvironment> garoonEnvironmentProvider, Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    return new ScheduleEventDetailViewModel_Factory(scheduleEventsRepositoryProvider, notificationRepositoryProvider, starRepositoryProvider, favourRepositoryProvider, availableApplicationRepositoryProvider, scheduleEventCommentRepositoryProvider, scheduleEventCommentPagingSourceFactoryProvider, searchRepositoryProvider, scheduleSettingsRepositoryProvider, createScheduleEventCommentUseCaseProvider, determineCandidateUseCaseProvider, fetchScheduleEventKintoneFieldsUseCaseProvider, requestFeatureFeedbackUseCaseProvider, commentDraftLocalDataSourceProvider, authContextRepositoryProvider, timeZoneRepositoryProvider, garoonEnvironmentProvider, contextProvider, savedStateHandleProvider, reauthenticationLauncherProvider);
  }

  /**
   * Takes resolved dependencies directly, so code that already holds them can build the view model
   * without providers; get is a thin wrapper over this.
   */
  public static ScheduleEventDetailViewModel newInstance(
      ScheduleEventsRepository scheduleEventsRepository,
      NotificationRepository notificationRepository, StarRepository starRepository,
      FavourRepository favourRepository,
      AvailableApplicationRepository availableApplicationRepository,
      ScheduleEventCommentRepository scheduleEventCommentRepository,
      ScheduleEventCommentPagingSourceFactory scheduleEventCommentPagingSourceFactory,
      SearchRepository searchRepository,
      ScheduleSettingsRepository scheduleSettingsRepository,
      CreateScheduleEventCommentUseCase createScheduleEventCommentUseCase,
      DetermineCandidateUseCase determineCandidateUseCase,
      FetchScheduleEventKintoneFieldsUseCase fetchScheduleEventKintoneFieldsUseCase,
      RequestFeatureFeedbackUseCase requestFeatureFeedbackUseCase,
      ScheduleEventCommentDraftLocalDataSource commentDraftLocalDataSource,
      AuthContextRepository authContextRepository, TimeZoneRepository timeZoneRepository,
      GaroonEnvironment garoonEnvironment, Context context, SavedStateHandle savedStateHandle,
      ReauthenticationLauncher reauthenticationLauncher) {
    // Each call returns a new view model; keeping one instance across configuration changes is the
    // job of whatever stores the ViewModel, not of this factory.
    return new ScheduleEventDetailViewModel(scheduleEventsRepository, notificationRepository, starRepository, favourRepository, availableApplicationRepository, scheduleEventCommentRepository, scheduleEventCommentPagingSourceFactory, searchRepository, scheduleSettingsRepository, createScheduleEventCommentUseCase, determineCandidateUseCase, fetchScheduleEventKintoneFieldsUseCase, requestFeatureFeedbackUseCase, commentDraftLocalDataSource, authContextRepository, timeZoneRepository, garoonEnvironment, context, savedStateHandle, reauthenticationLauncher);
  }
}
