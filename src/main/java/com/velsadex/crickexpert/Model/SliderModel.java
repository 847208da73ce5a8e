/*
 * Set once in the constructor, with no setter; MainActivity builds three of these for its pager.
 */
package com.velsadex.crickexpert.Model;

/**
 * One page of the home screen's banner slider: the drawable resource id of its image.
 */
public class SliderModel {
    private int banner;

    public SliderModel(int banner) {
        this.banner = banner;
    }

    public int getBanner() {
        return banner;
    }
}
