package com.cybozu.garoon.mobile.core.domain.work

/**
 * Preview counterpart of FileDownloadWork; data carries name, MIME type and temp path.
 */
public interface PreviewFileDownloadWork {

    /**
     * Starts a download work for preview.
     *
     */
    public fun start(data: PreviewDownloadWorkData)
}
