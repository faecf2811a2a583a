/*
 * Holds one tip's five strings. The constructor sets them once and getters only read them back,
 * since there are no setters. No value is checked, so any field may be null or empty as given.
 */
package com.BelsaVan.IndusBattle;

/**
 * One tip read from info.json.
 */
public class DataTips {

    private String name;
    private String genre;
    private String desc;
    private String image;
    private String link;

    public DataTips(String name, String genre, String desc, String image, String link) {
        this.name = name;
        this.genre = genre;
        this.desc = desc;
        this.image = image;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public String getGenre() {
        return genre;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
