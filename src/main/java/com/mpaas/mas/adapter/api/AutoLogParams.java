/*
 * Mutable holder of four auto-logging switches: activity labels, clicks, foreground/background
 * changes and pages.
 */
package com.mpaas.mas.adapter.api;

/**
 * Each flag is public and also has a getter and setter. All flags start false until they are set.
 */
public class AutoLogParams {
    public boolean collectActivityLabel;
    public boolean trackClick;
    public boolean trackFgBg;
    public boolean trackPage;

    public boolean isCollectActivityLabel() {
        return collectActivityLabel;
    }

    public boolean isTrackClick() {
        return trackClick;
    }

    public boolean isTrackFgBg() {
        return trackFgBg;
    }

    public boolean isTrackPage() {
        return trackPage;
    }

    public void setCollectActivityLabel(boolean collectActivityLabel) {
        this.collectActivityLabel = collectActivityLabel;
    }

    public void setTrackClick(boolean trackClick) {
        this.trackClick = trackClick;
    }

    public void setTrackFgBg(boolean trackFgBg) {
        this.trackFgBg = trackFgBg;
    }

    public void setTrackPage(boolean trackPage) {
        this.trackPage = trackPage;
    }
}
