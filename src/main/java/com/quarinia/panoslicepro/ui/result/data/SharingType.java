package com.quarinia.panoslicepro.ui.result.data;

/**
 * Where the result slices are shared to.
 */
public enum SharingType {
    INSTAGRAM,
    FACEBOOK,
    LINKEDIN,
    MORE
}
