/*
 * Qualifier annotation that picks an injected dispatcher by one GaroonDispatchers value.
 */
package com.cybozu.garoon.mobile.core.domain

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
public annotation class Dispatcher(
    val garoonDispatcher: GaroonDispatchers,
)
