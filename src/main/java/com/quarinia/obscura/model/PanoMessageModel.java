/*
 * Bundles an action string with a canvas item, fragment mode, filter name and type, and a
 * background mode and colour.
 */
package com.quarinia.obscura.model;

public class PanoMessageModel {

    public String mAction;
    public PanoCanvasModel mCanvasModel;
    public String mFragmentMode;
    public String mFilterName;
    public int mFilterType;
    public int mBackgroundMode;
    public int mBackgroundColor;
}
