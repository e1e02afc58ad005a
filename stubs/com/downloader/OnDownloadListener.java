// Stand-in for com.downloader.OnDownloadListener (PRDownloader, not served): end of a download, on the main thread.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
