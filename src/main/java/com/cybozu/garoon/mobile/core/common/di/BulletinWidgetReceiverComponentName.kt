/*
 * Declares a Hilt qualifier annotation, kept in class files, that tells apart bindings of the same
 * type.
 */
package com.cybozu.garoon.mobile.core.common.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class BulletinWidgetReceiverComponentName
