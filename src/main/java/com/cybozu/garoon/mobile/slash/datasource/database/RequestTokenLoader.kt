package com.cybozu.garoon.mobile.slash.datasource.database

import com.cybozu.garoon.mobile.slash.datasource.network.login.RequestToken

interface RequestTokenLoader {
    /**
     * Returns null when no request token is stored.
     */
    fun loadRequestToken(): RequestToken?
}
