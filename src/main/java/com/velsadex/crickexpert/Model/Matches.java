/*
 * Holds a game's name, background colour and image URL as strings. There are no setters, so values
 * come only from the three-argument constructor.
 */
package com.velsadex.crickexpert.Model;

public class Matches {

    private String gameName;
    private String backgroundColor;
    private String Img_url;

    /**
     * The three fields stay null, since no method writes them.
     */
    public Matches() {
    }

    public Matches(String gameName, String backgroundColor, String img_url) {
        this.gameName = gameName;
        this.backgroundColor = backgroundColor;
        Img_url = img_url;
    }

    public String getGameName() {
        return gameName;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getImg_url() {
        return Img_url;
    }
}
