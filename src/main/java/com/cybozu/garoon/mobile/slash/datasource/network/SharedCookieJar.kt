/*
 * Backs OkHttp's cookie jar with the WebView CookieManager, so both share one cookie store. Saving
 * writes each cookie under the URL string and flushes it to storage. Loading splits the stored
 * header string on semicolons and parses each piece.
 */
package com.cybozu.garoon.mobile.slash.datasource.network

import android.webkit.CookieManager

import javax.inject.Inject

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class SharedCookieJar @Inject constructor(
    private val cookieManager: CookieManager,
) : CookieJar {
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cookies.forEach { cookie ->
            cookieManager.setCookie(url.toString(), cookie.toString())
        }
        cookieManager.flush()
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookie = cookieManager.getCookie(url.toString())
        return if (!cookie.isNullOrEmpty()) {
            // mapNotNull drops pieces that Cookie.parse rejects.
            cookie.splitIntoArray(";").mapNotNull { Cookie.parse(url, it) }
        } else {
            emptyList()
        }
    }

    private fun String.splitIntoArray(delimiter: String): Array<String> {
        return split(delimiter)
            .run {
                if (isNotEmpty()) {
                    // Trailing empty pieces are dropped: a=1;b=2; splits into three, lastIndex is
                    // 1, and two remain. All-empty input gives take(0).
                    val lastIndex = indexOfLast { it.isNotEmpty() }
                    take(lastIndex + 1)
                } else {
                    this
                }
            }
            .toTypedArray()
    }
}
