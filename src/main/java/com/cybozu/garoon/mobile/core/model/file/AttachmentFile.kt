/*
 * Describes an attachment by name, URL and content type, with a nullable size.
 */
package com.cybozu.garoon.mobile.core.model.file

import java.net.URL

data class AttachmentFile(val name: String, val url: URL, val contentType: String, val size: Long?)
