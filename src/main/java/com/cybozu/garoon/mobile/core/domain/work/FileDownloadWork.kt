/*
 * Starts the download that a DownloadWorkData describes.
 */
package com.cybozu.garoon.mobile.core.domain.work

public interface FileDownloadWork {
    public fun start(data: DownloadWorkData)
}
