package com.cybozu.garoon.mobile.slash.datasource.database

import java.io.IOException

/**
 * The stored credential configuration or request token could not be read or decoded. cause holds
 * the original failure.
 */
class UnexpectedCredentialConfigurationError(cause: Throwable) : IOException(cause)
