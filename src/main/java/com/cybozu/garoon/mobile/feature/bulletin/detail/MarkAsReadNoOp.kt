/*
 * A suspending callable whose invocation does nothing and returns Unit.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

internal class MarkAsReadNoOp { suspend operator fun invoke() {} }
