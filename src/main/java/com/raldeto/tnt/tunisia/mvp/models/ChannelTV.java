/*
 * Holds one channel's name, logo reference, description and stream link as final strings that only
 * the constructor sets. TestSupport copies the name, thumbnail and link into intent extras to open
 * that channel's programme screen.
 */
package com.raldeto.tnt.tunisia.mvp.models;

/**
 * A TV channel of the carousel: its name, logo and live stream link.
 */
public class ChannelTV {
    private final String name;
    private final String thumbnail;
    private final String description;
    /**
     * The URL that the video screen plays and that its web view loads.
     */
    private final String channelLink;

    public ChannelTV(String name, String thumbnail, String description, String channelLink) {
        this.name = name;
        this.thumbnail = thumbnail;
        this.description = description;
        this.channelLink = channelLink;
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getChannelLink() {
        return channelLink;
    }
}
