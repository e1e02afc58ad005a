// Stand-in for com.downloader.Error (PRDownloader, not served): why a download failed.
package com.downloader;

public class Error {

    private final String message;

    public Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
