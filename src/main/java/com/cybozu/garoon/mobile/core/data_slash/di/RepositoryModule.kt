/*
 * Binds each domain-level auth repository interface to its Slash-backed implementation in the
 * dependency graph. Only the auth state binding is scoped here. The other three take whatever
 * scope their implementation classes declare.
 */
package com.cybozu.garoon.mobile.core.data_slash.di

import com.cybozu.garoon.mobile.core.data_slash.repository.SlashAuthStateRepository
import com.cybozu.garoon.mobile.core.data_slash.repository.SlashBasicAuthRepository
import com.cybozu.garoon.mobile.core.data_slash.repository.SlashCredentialRepository
import com.cybozu.garoon.mobile.core.data_slash.repository.SlashIdentityRepository
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthStateRepository
import com.cybozu.garoon.mobile.core.domain.repository.auth.BasicAuthRepository
import com.cybozu.garoon.mobile.core.domain.repository.auth.CredentialRepository
import com.cybozu.garoon.mobile.core.domain.repository.auth.IdentityRepository

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
abstract class RepositoryModule {

  /**
   * Singleton scope gives every consumer of the auth state one shared instance within the
   * component that installs this module.
   */
  @Binds
  @Singleton
  abstract fun bindAuthStateRepository(impl: SlashAuthStateRepository): AuthStateRepository

  @Binds
  abstract fun bindBasicAuthRepository(impl: SlashBasicAuthRepository): BasicAuthRepository

  @Binds
  abstract fun bindCredentialRepository(impl: SlashCredentialRepository): CredentialRepository

  @Binds
  abstract fun bindIdentityRepository(impl: SlashIdentityRepository): IdentityRepository
}
