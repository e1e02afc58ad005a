package com.quarinia.panoslicepro.data.model.api;

import java.util.List;

/**
 * The masks of a category as three lists, index for index: the mask file, its preview and
 * whether it is premium.
 */
public class MaskCategoryData {

    private List<String> maskUrlList;
    private List<String> maskDisplayUrlList;
    private List<Boolean> maskPremiumList;

    public List<String> getMaskUrlList() {
        return maskUrlList;
    }

    public void setMaskUrlList(List<String> maskUrlList) {
        this.maskUrlList = maskUrlList;
    }

    public List<String> getMaskDisplayUrlList() {
        return maskDisplayUrlList;
    }

    public void setMaskDisplayUrlList(List<String> maskDisplayUrlList) {
        this.maskDisplayUrlList = maskDisplayUrlList;
    }

    public List<Boolean> getMaskPremiumList() {
        return maskPremiumList;
    }

    public void setMaskPremiumList(List<Boolean> maskPremiumList) {
        this.maskPremiumList = maskPremiumList;
    }
}
