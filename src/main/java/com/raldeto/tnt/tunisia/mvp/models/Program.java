/*
 * Mutable bean for one programme row. Every field starts null and is filled one setter at a time,
 * so readers must cope with fields that were never set. TestSupport builds programmes this way and
 * leaves out what it doesn't need.
 */
package com.raldeto.tnt.tunisia.mvp.models;

/**
 * One programme of a channel's day, as parsed from the channel's page.
 */
public class Program {
    private String name;
    /**
     * Kept as the text of the hour, such as "7:00" or "24:00", and not parsed here.
     */
    private String time;
    private String description;
    private String category;
    private String thumbnailLink;
    /**
     * The details page URL. In TestSupport's programmes an empty string, not null, marks a row
     * without details, and tapping that row only shows the details-unavailable toast.
     */
    private String link;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getThumbnailLink() {
        return thumbnailLink;
    }

    public void setThumbnailLink(String thumbnailLink) {
        this.thumbnailLink = thumbnailLink;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
