/*
 * Declares a qualifier annotation with binary retention, for picking one binding among several of
 * the same type.
 */
package com.cybozu.garoon.mobile.core.common.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ContainerActivityName
