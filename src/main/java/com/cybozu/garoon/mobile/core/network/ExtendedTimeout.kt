/*
 * Tag type whose presence on a request makes ExtendedTimeoutInterceptor lengthen its timeouts.
 */
package com.cybozu.garoon.mobile.core.network

object ExtendedTimeout
