/*
 * Builds RemoteAnnouncementsViewModel instances from a provider of RemoteAnnouncementsRepository.
 * create wraps that provider, and each call to get asks it for a repository and passes it to
 * newInstance, which calls the constructor, so every get returns a new view model.
 */
package com.cybozu.garoon.mobile.feature.remote_announcement;

import com.cybozu.garoon.mobile.core.domain.repository.RemoteAnnouncementsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RemoteAnnouncementsViewModel_Factory implements Factory<RemoteAnnouncementsViewModel> {
  private final Provider<RemoteAnnouncementsRepository> remoteAnnouncementsRepositoryProvider;

  private RemoteAnnouncementsViewModel_Factory(
      Provider<RemoteAnnouncementsRepository> remoteAnnouncementsRepositoryProvider) {
    this.remoteAnnouncementsRepositoryProvider = remoteAnnouncementsRepositoryProvider;
  }

  @Override
  public RemoteAnnouncementsViewModel get() {
    // The repository is requested here, once per view model built, and not when the factory is
    // made.
    return newInstance(remoteAnnouncementsRepositoryProvider.get());
  }

  public static RemoteAnnouncementsViewModel_Factory create(
      Provider<RemoteAnnouncementsRepository> remoteAnnouncementsRepositoryProvider) {
    return new RemoteAnnouncementsViewModel_Factory(remoteAnnouncementsRepositoryProvider);
  }

  public static RemoteAnnouncementsViewModel newInstance(
      RemoteAnnouncementsRepository remoteAnnouncementsRepository) {
    return new RemoteAnnouncementsViewModel(remoteAnnouncementsRepository);
  }
}
