package com.cybozu.garoon.mobile.slash.datasource.database

import java.io.IOException

/**
 * A sign-in step parameter could not be loaded: missing, unreadable or not decodable. cause holds
 * the original failure.
 */
class UnexpectedAuthStepParamError(cause: Throwable) : IOException(cause)
