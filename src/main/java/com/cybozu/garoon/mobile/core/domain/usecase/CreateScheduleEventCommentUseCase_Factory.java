/*
 * Builds CreateScheduleEventCommentUseCase objects for Dagger from providers of the auth context,
 * file and schedule event comment repositories. create() stores the three providers in a new
 * factory. Each get() resolves one instance from each provider and passes them, in that order, to
 * newInstance, which calls the use case constructor.
 */
package com.cybozu.garoon.mobile.core.domain.usecase;

import com.cybozu.garoon.mobile.core.domain.repository.FileRepository;
import com.cybozu.garoon.mobile.core.domain.repository.ScheduleEventCommentRepository;
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthContextRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CreateScheduleEventCommentUseCase_Factory implements Factory<CreateScheduleEventCommentUseCase> {
  /**
   * The three provider fields are final and set once by the constructor, which only create() can
   * reach.
   */
  private final Provider<AuthContextRepository> authContextRepositoryProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<ScheduleEventCommentRepository> scheduleEventCommentRepositoryProvider;

  private CreateScheduleEventCommentUseCase_Factory(
      Provider<AuthContextRepository> authContextRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<ScheduleEventCommentRepository> scheduleEventCommentRepositoryProvider) {
    this.authContextRepositoryProvider = authContextRepositoryProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.scheduleEventCommentRepositoryProvider = scheduleEventCommentRepositoryProvider;
  }

  @Override
  public CreateScheduleEventCommentUseCase get() {
    // The providers are asked on each call in argument order, so the use case gets whatever
    // instances their scopes yield, and a new use case is built every time.
    return newInstance(authContextRepositoryProvider.get(), fileRepositoryProvider.get(), scheduleEventCommentRepositoryProvider.get());
  }

  public static CreateScheduleEventCommentUseCase_Factory create(
      Provider<AuthContextRepository> authContextRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<ScheduleEventCommentRepository> scheduleEventCommentRepositoryProvider) {
    // Each call makes a separate factory bound to these three providers.
    return new CreateScheduleEventCommentUseCase_Factory(authContextRepositoryProvider, fileRepositoryProvider, scheduleEventCommentRepositoryProvider);
  }

  /**
   * The parameter order here is the order get() resolves the providers in, so reordering
   * parameters means changing that call too.
   */
  public static CreateScheduleEventCommentUseCase newInstance(
      AuthContextRepository authContextRepository, FileRepository fileRepository,
      ScheduleEventCommentRepository scheduleEventCommentRepository) {
    return new CreateScheduleEventCommentUseCase(authContextRepository, fileRepository, scheduleEventCommentRepository);
  }
}
