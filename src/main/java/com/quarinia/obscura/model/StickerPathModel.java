/*
 * Wraps a list of RichPath objects. The field starts as an empty ArrayList, while the second
 * constructor and the setter store whatever list they are given.
 */
package com.quarinia.obscura.model;

import com.xiaopo.flying.sticker.richpath.RichPath;

import java.util.ArrayList;
import java.util.List;

/**
 * Model class to store a sticker's path list.
 */

public class StickerPathModel  {

    private  List<RichPath> mRichPathList = new ArrayList<>();

    public StickerPathModel(){

    }

    /**
     * Keeps the caller's list itself, so passing null makes getRichPathList return null. Later
     * changes to the list also show here.
     */
    public StickerPathModel(List<RichPath> mRichPathList) {
        this.mRichPathList = mRichPathList;
    }

    public List<RichPath> getRichPathList() {
        return mRichPathList;
    }

    public void setRichPathList(List<RichPath> mRichPathList) {
        this.mRichPathList = mRichPathList;
    }



}
