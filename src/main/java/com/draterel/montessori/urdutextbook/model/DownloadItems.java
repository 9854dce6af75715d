/*
 * Mutable holder for one downloadable entry's id, title, data and display name, with a getter and
 * a setter for each. ViewPagerAdapter reads data as the file name, without extension, of a page
 * image.
 */
package com.draterel.montessori.urdutextbook.model;

public class DownloadItems {

    String id;
    String title;
    String data;
    String displayName;

    /**
     * The no-argument constructor leaves all four fields null until the setters fill them.
     */
    public DownloadItems(){}

    public DownloadItems(String id, String picture, String title, String data, String displayName, String ballStyleId) {

        this.id = id;
        this.title = title;
        this.data = data;
        this.displayName = displayName;

    }

    public String getDATA() {
        return data;
    }

    public String getDISPLAY_NAME() {
        return displayName;
    }

    public String getTITLE() {
        return title;
    }

    public String get_ID() {
        return id;
    }


    public void setDATA(String data) {
        this.data = data;
    }


    public void setDISPLAY_NAME(String displayName) {
        this.displayName = displayName;
    }

    public void setTITLE(String title) {
        this.title = title;
    }


    public void set_ID(String id) {
        this.id = id;
    }
}
