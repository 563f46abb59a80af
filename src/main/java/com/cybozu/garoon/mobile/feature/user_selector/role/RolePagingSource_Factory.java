/*
 * Creates RolePagingSource objects from a RoleRepository provider. get() always goes through
 * newInstance, which always calls the constructor, so each call yields a new paging source, with
 * the repository read from its provider each time.
 */
package com.cybozu.garoon.mobile.feature.user_selector.role;

import com.cybozu.garoon.mobile.core.domain.repository.RoleRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RolePagingSource_Factory implements Factory<RolePagingSource> {
  private final Provider<RoleRepository> roleRepositoryProvider;

  private RolePagingSource_Factory(Provider<RoleRepository> roleRepositoryProvider) {
    this.roleRepositoryProvider = roleRepositoryProvider;
  }

  @Override
  public RolePagingSource get() {
    return newInstance(roleRepositoryProvider.get());
  }

  /**
   * The private constructor leaves create as the only route to a factory. The provider is stored
   * without being read.
   */
  public static RolePagingSource_Factory create(Provider<RoleRepository> roleRepositoryProvider) {
    return new RolePagingSource_Factory(roleRepositoryProvider);
  }

  public static RolePagingSource newInstance(RoleRepository roleRepository) {
    return new RolePagingSource(roleRepository);
  }
}
