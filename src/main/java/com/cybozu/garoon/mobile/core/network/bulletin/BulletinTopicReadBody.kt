/*
 * Request body that carries a single token under the field name __REQUEST_TOKEN__.
 */
package com.cybozu.garoon.mobile.core.network.bulletin

data class BulletinTopicReadBody(val __REQUEST_TOKEN__: String)
