/*
 * Pairs a file upload token with the list of attachment ID strings.
 */
package com.cybozu.garoon.mobile.core.model.file

data class UploadedAttachments(val fileUploadToken: String, val attachmentIds: List<String>)
