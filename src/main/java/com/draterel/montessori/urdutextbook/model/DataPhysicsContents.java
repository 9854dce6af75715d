/*
 * Holds one row of data built by either of two constructors, a color and name pair or a chapter
 * name, thumbnail drawable id and chapter number; fields the chosen constructor does not set stay
 * null or 0.
 */
package com.draterel.montessori.urdutextbook.model;

public class DataPhysicsContents {
    private String color;
    private String name;
    private String mChapName;
    private int mThumbnail;
    private int chpno  ;

    public DataPhysicsContents(String color, String name) {
        this.color = color;
        this.name = name;
    }

    public int getChpno() {
        return chpno;
    }

    public String getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    public DataPhysicsContents(String label, int thumbnail,int chpno) {
        this.mChapName = label;
        this.mThumbnail = thumbnail;
        this.chpno = chpno;
    }
    public String getChapName() {
        return mChapName;
    }
    public int getThumbnail() {
        return mThumbnail;
    }
}
