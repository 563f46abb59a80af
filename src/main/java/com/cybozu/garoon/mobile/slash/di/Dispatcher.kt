/*
 * Qualifier that picks a CoroutineDispatcher binding by its SlashDispatchers key.
 */
package com.cybozu.garoon.mobile.slash.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Dispatcher(val slashDispatcher: SlashDispatchers)
