/*
 * A suspending callable that does nothing when invoked and holds no state.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

internal class FavourTopicNoOpLambda { suspend operator fun invoke() {} }
