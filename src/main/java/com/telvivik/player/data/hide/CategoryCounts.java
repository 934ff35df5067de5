/*
 * Mutable tally of cats, live, series and vod counts for one fixed CategoryTag. Every count starts
 * at zero and changes only through its setter.
 */
package com.telvivik.player.data.hide;

import app.device.CategoryTag;

public final class CategoryCounts {
    private int cats;
    private int live;
    private int series;
    /**
     * The tag is set once in the constructor and cannot be replaced.
     */
    private final CategoryTag tag;
    private int vod;

    public CategoryCounts(CategoryTag tag) {
        this.tag = tag;
    }

    public final int getCats() {
        return this.cats;
    }

    public final int getLive() {
        return this.live;
    }

    public final int getSeries() {
        return this.series;
    }

    public final CategoryTag getTag() {
        return this.tag;
    }

    public final int getVod() {
        return this.vod;
    }

    /**
     * The setters overwrite the stored count rather than add to it, so to increment, read the
     * getter and set that value plus one.
     */
    public final void setCats(int cats) {
        this.cats = cats;
    }

    public final void setLive(int live) {
        this.live = live;
    }

    public final void setSeries(int series) {
        this.series = series;
    }

    public final void setVod(int vod) {
        this.vod = vod;
    }
}
