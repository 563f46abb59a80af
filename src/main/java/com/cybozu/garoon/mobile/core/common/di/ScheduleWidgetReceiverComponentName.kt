/*
 * Declares a qualifier annotation, kept in class files, that separates this binding from others of
 * the same type.
 */
package com.cybozu.garoon.mobile.core.common.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ScheduleWidgetReceiverComponentName
