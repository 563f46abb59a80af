/*
 * Memberless marker type that both the image and text update-news entries implement.
 */
package com.cybozu.garoon.mobile.core.model.updatenews

interface UpdateNews
