// Stand-in for com.downloader.OnCancelListener (PRDownloader, not served): told when a download is cancelled.
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
