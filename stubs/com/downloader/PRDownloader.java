// Stand-in for com.downloader.PRDownloader (PRDownloader, not served): downloads a URL into a file over HttpURLConnection.
package com.downloader;

import com.downloader.request.DownloadRequestBuilder;

public class PRDownloader {

    private PRDownloader() {
    }

    /** A download of url into dirPath/fileName; it runs when the built request is started. */
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
