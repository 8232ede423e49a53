/*
 * Extends ResultModel with a list of BannerModel entries; the getter hands back the same list
 * reference that was set, or null.
 */
package com.calvirio.educloud.model;

import java.util.ArrayList;

/**
 * banner响应model
 */

public class BannerResponseModel extends ResultModel {
    ArrayList<BannerModel> bannerList;

    public void setBannerList(ArrayList<BannerModel> bannerList) {
        this.bannerList = bannerList;
    }

    public ArrayList<BannerModel> getBannerList() {
        return bannerList;
    }
}
