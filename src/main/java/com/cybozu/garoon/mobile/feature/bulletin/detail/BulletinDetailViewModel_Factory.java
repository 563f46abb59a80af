/*
 * Builds BulletinDetailViewModel objects for dependency injection from twenty providers. These
 * cover context, authentication, topic and comment data, favours, search, notifications, badges,
 * comment drafts, time zones, reauthentication and saved state. create stores the providers, and
 * get() pulls one value from each and passes them to newInstance, which calls the ViewModel
 * constructor. Arguments are matched only by position, so the field list, both parameter lists and
 * both call sites keep the same order. Adding or removing a dependency means editing all five in
 * the same slot.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.cybozu.garoon.mobile.core.domain.model.GaroonEnvironment;
import com.cybozu.garoon.mobile.core.domain.repository.BadgeRepository;
import com.cybozu.garoon.mobile.core.domain.repository.BulletinCommentRepository;
import com.cybozu.garoon.mobile.core.domain.repository.BulletinTopicRepository;
import com.cybozu.garoon.mobile.core.domain.repository.FavourRepository;
import com.cybozu.garoon.mobile.core.domain.repository.NotificationRepository;
import com.cybozu.garoon.mobile.core.domain.repository.NotificationTemporaryStatusRepository;
import com.cybozu.garoon.mobile.core.domain.repository.SearchRepository;
import com.cybozu.garoon.mobile.core.domain.repository.TimeZoneRepository;
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthContextRepository;
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthStateRepository;
import com.cybozu.garoon.mobile.core.domain.repository.auth.BasicAuthRepository;
import com.cybozu.garoon.mobile.core.domain.repository.auth.IdentityRepository;
import com.cybozu.garoon.mobile.core.domain.usecase.CreateBulletinCommentUseCase;
import com.cybozu.garoon.mobile.core.domain.usecase.MarkNotificationAsReadUnreadUseCase;
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BulletinDetailViewModel_Factory implements Factory<BulletinDetailViewModel> {
  /**
   * Supplies the Android Context that is handed to the ViewModel as its first argument.
   */
  private final Provider<Context> contextProvider;

  /**
   * Supplies the factory that turns a BulletinTopicId into a comment paging source. When it is
   * wired through BulletinCommentPagingSourceFactory_Impl.createFactoryProvider, this provider
   * returns the same Impl every time, and each create(id) call on it makes a new
   * BulletinCommentPagingSource.
   */
  private final Provider<BulletinCommentPagingSourceFactory> bulletinCommentPagingSourceFactoryProvider;

  /**
   * The four auth repositories (this one, basic auth, identity and auth state) are separate
   * bindings, and get() reads each one on its own.
   */
  private final Provider<AuthContextRepository> authContextRepositoryProvider;

  private final Provider<BasicAuthRepository> basicAuthRepositoryProvider;

  private final Provider<IdentityRepository> identityRepositoryProvider;

  private final Provider<BulletinTopicRepository> bulletinTopicRepositoryProvider;

  /**
   * BulletinCommentPagingSource_Factory injects this same repository type into each paging source.
   * Whether both receive one shared object depends on the binding.
   */
  private final Provider<BulletinCommentRepository> bulletinCommentRepositoryProvider;

  private final Provider<FavourRepository> favourRepositoryProvider;

  private final Provider<CreateBulletinCommentUseCase> createBulletinCommentUseCaseProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<GaroonEnvironment> garoonEnvironmentProvider;

  private final Provider<MarkNotificationAsReadUnreadUseCase> markNotificationAsReadUnreadUseCaseProvider;

  private final Provider<NotificationTemporaryStatusRepository> notificationTemporaryStatusRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<BadgeRepository> badgeRepositoryProvider;

  /**
   * BulletinCommentDraftResetter_Factory asks for this same data source type. The ViewModel and
   * the resetter share one data source only if the binding supplies a shared instance, because
   * BulletinCommentDraftLocalDataSource_Factory on its own builds a new one on each call.
   */
  private final Provider<BulletinCommentDraftLocalDataSource> commentDraftLocalDataSourceProvider;

  private final Provider<TimeZoneRepository> timeZoneRepositoryProvider;

  private final Provider<AuthStateRepository> authStateRepositoryProvider;

  /**
   * BulletinCategoryViewModel_Factory injects the same launcher type, so both ViewModels receive
   * whatever this binding supplies.
   */
  private final Provider<ReauthenticationLauncher> reauthenticationLauncherProvider;

  /**
   * Like every other field, this is read only inside get(), never in the constructor. Each created
   * ViewModel therefore receives the SavedStateHandle the provider returns at that call.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * The constructor is private, so instances come only from create. It only stores references and
   * reads no provider, so building the factory creates none of the dependencies.
   */
  private BulletinDetailViewModel_Factory(Provider<Context> contextProvider,
      Provider<BulletinCommentPagingSourceFactory> bulletinCommentPagingSourceFactoryProvider,
      Provider<AuthContextRepository> authContextRepositoryProvider,
      Provider<BasicAuthRepository> basicAuthRepositoryProvider,
      Provider<IdentityRepository> identityRepositoryProvider,
      Provider<BulletinTopicRepository> bulletinTopicRepositoryProvider,
      Provider<BulletinCommentRepository> bulletinCommentRepositoryProvider,
      Provider<FavourRepository> favourRepositoryProvider,
      Provider<CreateBulletinCommentUseCase> createBulletinCommentUseCaseProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<GaroonEnvironment> garoonEnvironmentProvider,
      Provider<MarkNotificationAsReadUnreadUseCase> markNotificationAsReadUnreadUseCaseProvider,
      Provider<NotificationTemporaryStatusRepository> notificationTemporaryStatusRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<BadgeRepository> badgeRepositoryProvider,
      Provider<BulletinCommentDraftLocalDataSource> commentDraftLocalDataSourceProvider,
      Provider<TimeZoneRepository> timeZoneRepositoryProvider,
      Provider<AuthStateRepository> authStateRepositoryProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Assignments follow the parameter list, and each final field is set exactly once, here.
    this.contextProvider = contextProvider;
    this.bulletinCommentPagingSourceFactoryProvider = bulletinCommentPagingSourceFactoryProvider;
    this.authContextRepositoryProvider = authContextRepositoryProvider;
    this.basicAuthRepositoryProvider = basicAuthRepositoryProvider;
    this.identityRepositoryProvider = identityRepositoryProvider;
    this.bulletinTopicRepositoryProvider = bulletinTopicRepositoryProvider;
    this.bulletinCommentRepositoryProvider = bulletinCommentRepositoryProvider;
    this.favourRepositoryProvider = favourRepositoryProvider;
    this.createBulletinCommentUseCaseProvider = createBulletinCommentUseCaseProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.garoonEnvironmentProvider = garoonEnvironmentProvider;
    this.markNotificationAsReadUnreadUseCaseProvider = markNotificationAsReadUnreadUseCaseProvider;
    this.notificationTemporaryStatusRepositoryProvider = notificationTemporaryStatusRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.badgeRepositoryProvider = badgeRepositoryProvider;
    this.commentDraftLocalDataSourceProvider = commentDraftLocalDataSourceProvider;
    this.timeZoneRepositoryProvider = timeZoneRepositoryProvider;
    this.authStateRepositoryProvider = authStateRepositoryProvider;
    this.reauthenticationLauncherProvider = reauthenticationLauncherProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public BulletinDetailViewModel get() {
    // Calls get() on every provider exactly once before the ViewModel constructor runs. Java
    // evaluates arguments left to right, so dependencies made by these calls are made in
    // constructor order. If any provider throws, no ViewModel is built and the exception
    // propagates.
    return newInstance(contextProvider.get(), bulletinCommentPagingSourceFactoryProvider.get(), authContextRepositoryProvider.get(), basicAuthRepositoryProvider.get(), identityRepositoryProvider.get(), bulletinTopicRepositoryProvider.get(), bulletinCommentRepositoryProvider.get(), favourRepositoryProvider.get(), createBulletinCommentUseCaseProvider.get(), searchRepositoryProvider.get(), garoonEnvironmentProvider.get(), markNotificationAsReadUnreadUseCaseProvider.get(), notificationTemporaryStatusRepositoryProvider.get(), notificationRepositoryProvider.get(), badgeRepositoryProvider.get(), commentDraftLocalDataSourceProvider.get(), timeZoneRepositoryProvider.get(), authStateRepositoryProvider.get(), reauthenticationLauncherProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor and adds no checks. A null provider
   * is stored as is and fails only when get() calls it.
   */
  public static BulletinDetailViewModel_Factory create(Provider<Context> contextProvider,
      Provider<BulletinCommentPagingSourceFactory> bulletinCommentPagingSourceFactoryProvider,
      Provider<AuthContextRepository> authContextRepositoryProvider,
      Provider<BasicAuthRepository> basicAuthRepositoryProvider,
      Provider<IdentityRepository> identityRepositoryProvider,
      Provider<BulletinTopicRepository> bulletinTopicRepositoryProvider,
      Provider<BulletinCommentRepository> bulletinCommentRepositoryProvider,
      Provider<FavourRepository> favourRepositoryProvider,
      Provider<CreateBulletinCommentUseCase> createBulletinCommentUseCaseProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<GaroonEnvironment> garoonEnvironmentProvider,
      Provider<MarkNotificationAsReadUnreadUseCase> markNotificationAsReadUnreadUseCaseProvider,
      Provider<NotificationTemporaryStatusRepository> notificationTemporaryStatusRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<BadgeRepository> badgeRepositoryProvider,
      Provider<BulletinCommentDraftLocalDataSource> commentDraftLocalDataSourceProvider,
      Provider<TimeZoneRepository> timeZoneRepositoryProvider,
      Provider<AuthStateRepository> authStateRepositoryProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new BulletinDetailViewModel_Factory(contextProvider, bulletinCommentPagingSourceFactoryProvider, authContextRepositoryProvider, basicAuthRepositoryProvider, identityRepositoryProvider, bulletinTopicRepositoryProvider, bulletinCommentRepositoryProvider, favourRepositoryProvider, createBulletinCommentUseCaseProvider, searchRepositoryProvider, garoonEnvironmentProvider, markNotificationAsReadUnreadUseCaseProvider, notificationTemporaryStatusRepositoryProvider, notificationRepositoryProvider, badgeRepositoryProvider, commentDraftLocalDataSourceProvider, timeZoneRepositoryProvider, authStateRepositoryProvider, reauthenticationLauncherProvider, savedStateHandleProvider);
  }

  /**
   * Builds the ViewModel from dependencies that are already resolved, without touching any
   * provider. get() goes through this method, so both paths construct the ViewModel the same way.
   */
  public static BulletinDetailViewModel newInstance(Context context,
      BulletinCommentPagingSourceFactory bulletinCommentPagingSourceFactory,
      AuthContextRepository authContextRepository, BasicAuthRepository basicAuthRepository,
      IdentityRepository identityRepository, BulletinTopicRepository bulletinTopicRepository,
      BulletinCommentRepository bulletinCommentRepository, FavourRepository favourRepository,
      CreateBulletinCommentUseCase createBulletinCommentUseCase, SearchRepository searchRepository,
      GaroonEnvironment garoonEnvironment,
      MarkNotificationAsReadUnreadUseCase markNotificationAsReadUnreadUseCase,
      NotificationTemporaryStatusRepository notificationTemporaryStatusRepository,
      NotificationRepository notificationRepository, BadgeRepository badgeRepository,
      BulletinCommentDraftLocalDataSource commentDraftLocalDataSource,
      TimeZoneRepository timeZoneRepository, AuthStateRepository authStateRepository,
      ReauthenticationLauncher reauthenticationLauncher, SavedStateHandle savedStateHandle) {
    // Passes the twenty arguments straight through, with no null checks or changes of its own.
    return new BulletinDetailViewModel(context, bulletinCommentPagingSourceFactory, authContextRepository, basicAuthRepository, identityRepository, bulletinTopicRepository, bulletinCommentRepository, favourRepository, createBulletinCommentUseCase, searchRepository, garoonEnvironment, markNotificationAsReadUnreadUseCase, notificationTemporaryStatusRepository, notificationRepository, badgeRepository, commentDraftLocalDataSource, timeZoneRepository, authStateRepository, reauthenticationLauncher, savedStateHandle);
  }
}
