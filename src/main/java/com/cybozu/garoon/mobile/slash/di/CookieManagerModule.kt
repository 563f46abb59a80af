/*
 * Supplies the singleton WebView CookieManager and a singleton CookieJar wrapping it; SlashModule
 * passes that one CookieJar to every Retrofit client it creates.
 */
package com.cybozu.garoon.mobile.slash.di

import android.webkit.CookieManager

import com.cybozu.garoon.mobile.slash.datasource.network.SharedCookieJar

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.CookieJar

@Module
class CookieManagerModule {
    @Provides
    @Singleton
    fun provideCookieManager(): CookieManager {
        return CookieManager.getInstance()
    }

    @Provides
    @Singleton
    fun provideCookieJar(cookieManager: CookieManager): CookieJar {
        return SharedCookieJar(cookieManager)
    }
}
