package com.example.marketvertify.model;

import java.io.Serializable;

/** Client-side map card: market id, star level, image, name and address. */
public class AAmapViewPagerEntity implements Serializable {
    private String id;
    private String starLevel;
    private String imageLogo;
    private String title;
    private String desc;

    /** The fifth argument is passed empty by the only caller and is not kept. */
    public AAmapViewPagerEntity(String id, String starLevel, String imageLogo, String title, String unused, String desc) {
        this.id = id;
        this.starLevel = starLevel;
        this.imageLogo = imageLogo;
        this.title = title;
        this.desc = desc;
    }

    public String getId() { return id; }
    public String getStarLevel() { return starLevel; }
    public String getImageLogo() { return imageLogo; }
    public String getTitle() { return title; }
    public String getDesc() { return desc; }
}
