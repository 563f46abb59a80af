/*
 * Supplies the User-Agent text added to every Slash request.
 */
package com.cybozu.garoon.mobile.slash.datasource.network

interface UserAgent {
    val value: String
}
