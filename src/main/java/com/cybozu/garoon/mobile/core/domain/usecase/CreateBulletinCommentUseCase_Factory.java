/*
 * Builds CreateBulletinCommentUseCase objects for Dagger from three providers: auth context, file
 * and bulletin comment repositories. create() stores all three in a new factory. Each get()
 * resolves one instance from each provider and passes them in that order to newInstance, which
 * calls the use case constructor.
 */
package com.cybozu.garoon.mobile.core.domain.usecase;

import com.cybozu.garoon.mobile.core.domain.repository.BulletinCommentRepository;
import com.cybozu.garoon.mobile.core.domain.repository.FileRepository;
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthContextRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CreateBulletinCommentUseCase_Factory implements Factory<CreateBulletinCommentUseCase> {
  private final Provider<AuthContextRepository> authContextRepositoryProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<BulletinCommentRepository> bulletinCommentRepositoryProvider;

  /**
   * All three providers are required and are stored as given, with nothing resolved yet.
   */
  private CreateBulletinCommentUseCase_Factory(
      Provider<AuthContextRepository> authContextRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<BulletinCommentRepository> bulletinCommentRepositoryProvider) {
    this.authContextRepositoryProvider = authContextRepositoryProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.bulletinCommentRepositoryProvider = bulletinCommentRepositoryProvider;
  }

  @Override
  public CreateBulletinCommentUseCase get() {
    // Arguments follow the order of newInstance's parameters. The three types differ, so a swapped
    // argument fails to compile rather than silently wiring the wrong repository.
    return newInstance(authContextRepositoryProvider.get(), fileRepositoryProvider.get(), bulletinCommentRepositoryProvider.get());
  }

  public static CreateBulletinCommentUseCase_Factory create(
      Provider<AuthContextRepository> authContextRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<BulletinCommentRepository> bulletinCommentRepositoryProvider) {
    // Each call yields a separate factory bound to the given providers.
    return new CreateBulletinCommentUseCase_Factory(authContextRepositoryProvider, fileRepositoryProvider, bulletinCommentRepositoryProvider);
  }

  /**
   * Direct callers with already-resolved repositories can build the use case here without
   * providers.
   */
  public static CreateBulletinCommentUseCase newInstance(
      AuthContextRepository authContextRepository, FileRepository fileRepository,
      BulletinCommentRepository bulletinCommentRepository) {
    return new CreateBulletinCommentUseCase(authContextRepository, fileRepository, bulletinCommentRepository);
  }
}
