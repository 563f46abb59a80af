/*
 * Builds DetermineCandidateUseCase objects for Dagger from providers of AuthContextRepository and
 * ScheduleEventsRepository. create() stores both providers. Each get() resolves one repository
 * from each, auth context first, and passes them to newInstance, which calls the use case
 * constructor.
 */
package com.cybozu.garoon.mobile.core.domain.usecase;

import com.cybozu.garoon.mobile.core.domain.repository.ScheduleEventsRepository;
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthContextRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DetermineCandidateUseCase_Factory implements Factory<DetermineCandidateUseCase> {
  private final Provider<AuthContextRepository> authContextRepositoryProvider;

  private final Provider<ScheduleEventsRepository> scheduleEventsRepositoryProvider;

  private DetermineCandidateUseCase_Factory(
      Provider<AuthContextRepository> authContextRepositoryProvider,
      Provider<ScheduleEventsRepository> scheduleEventsRepositoryProvider) {
    this.authContextRepositoryProvider = authContextRepositoryProvider;
    this.scheduleEventsRepositoryProvider = scheduleEventsRepositoryProvider;
  }

  @Override
  public DetermineCandidateUseCase get() {
    // Both providers are queried on every call, and a new use case is built each time with nothing
    // cached here.
    return newInstance(authContextRepositoryProvider.get(), scheduleEventsRepositoryProvider.get());
  }

  public static DetermineCandidateUseCase_Factory create(
      Provider<AuthContextRepository> authContextRepositoryProvider,
      Provider<ScheduleEventsRepository> scheduleEventsRepositoryProvider) {
    return new DetermineCandidateUseCase_Factory(authContextRepositoryProvider, scheduleEventsRepositoryProvider);
  }

  /**
   * Callers holding both repositories can build the use case directly; get() routes through here
   * too.
   */
  public static DetermineCandidateUseCase newInstance(
      AuthContextRepository authContextRepository,
      ScheduleEventsRepository scheduleEventsRepository) {
    return new DetermineCandidateUseCase(authContextRepository, scheduleEventsRepository);
  }
}
