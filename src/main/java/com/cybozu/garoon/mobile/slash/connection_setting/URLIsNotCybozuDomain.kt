package com.cybozu.garoon.mobile.slash.connection_setting

import java.io.IOException

/**
 * The input domain is not an accepted service domain.
 */
internal class URLIsNotCybozuDomain() : IOException()
