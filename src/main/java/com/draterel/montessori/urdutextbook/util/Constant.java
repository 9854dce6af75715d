package com.draterel.montessori.urdutextbook.util;

public class Constant {
    // Folder under external storage that holds the downloaded textbook pages.
    public static final String AppDirectory = "UrduTextbook";
}
