/*
 * Holds the six values shown for one service, which the detail screens read back; the constructor
 * sets every field and, with no setters, nothing changes them afterwards. The icon is kept as an
 * int while the banner is a String.
 */
package com.tortabex.goo.model;

import java.io.Serializable;

/**
 * Plain data holder for one service of the grid. It is Serializable so it can travel in an Intent
 * under the key "object".
 */
public class Service implements Serializable {

    private String id;
    private String title;
    private String detail;
    private String facebookLink;
    private int icon;
    private String imgBanner;

    /**
     * Arguments are stored as given, with no checks.
     */
    public Service (String id, String title, String detail, String facebookLink, int icon, String imgBanner){
        this.id = id;
        this.title = title;
        this.detail = detail;
        this.facebookLink = facebookLink;
        this.icon = icon;
        this.imgBanner = imgBanner;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getFacebookLink() {
        return facebookLink;
    }

    public int getIcon() {
        return icon;
    }

    public String getImgBanner() {
        return imgBanner;
    }

}
