/*
 * Supplies the fixed table of contents of a 13-chapter book and a few shared static lists. dataSet
 * turns the parallel chapter arrays into DataPhysicsContents for the chapter cards, while getTitle
 * and getFirstPage map positions to chapter names and page numbers in reverse chapter order. The
 * constructor stores the Context in a static field that generateImages needs, so an instance must
 * be created first. The remaining static setters and getters hold lists for other code to share,
 * and each getter returns null until its setter has run.
 */
package com.draterel.montessori.urdutextbook.model;

import android.content.Context;

import com.draterel.montessori.urdutextbook.R;

import java.util.ArrayList;

public class DataContentsProvider {
    private static Context mContext;
    public static ArrayList<String> imagelist;
    public static ArrayList<DataPhysicsContents> imagelist2;
    public static ArrayList<DownloadItems> subjectImagesList;

    public DataContentsProvider(Context context) {
        // mContext is static, so the Context of the most recently built instance is the one every
        // static call uses.
        mContext = context;
    }

    /**
     * CHAP_THUMBNAILS, CHAP_NAME and CHAP_FIRST_PAGES are parallel arrays of 13 entries. dataSet
     * indexes all three with the same index, so they must keep equal length.
     */
    private static final int CHAP_THUMBNAILS[] = {
            R.drawable.unit1,R.drawable.unit2,R.drawable.unit3, R.drawable.unit4,R.drawable.unit5,R.drawable.unit6,R.drawable.unit7,
            R.drawable.unit8,R.drawable.unit9,R.drawable.unit10, R.drawable.unit11,R.drawable.unit12,R.drawable.unit13};

   public static final String CHAP_NAME[] = {"نظم                                                 ", "حروف تہجی ا تا گ                                    ",
            "حروف تہجی ل تا ے                                    ","حروف تہجی کی آدھی /\n ابتدائی اشکال                   ","حروف تہجی کی آدھی /\n درمیانی اشکال                   ","حروف تہجی کی آدھی /\n اختتامی اشکال                   ",
            "بھ، پھ، تھ، ٹھ (پڑھائی لکھائی)                      ", "جھ، چھ، دھ، ڈھ (پڑھائی\n لکھائی)                     ","کھ، گھ، لھ، مھ، نھ (پڑھائی\n لکھائی)                  ",
            "ابتدائی چھوٹی اشکال کا ا، و، ے،\n کے ساتھ جوڑ         ","حروف کا ا، و، ے، کے ساتھ جوڑ                        "," اختتامی چھوٹی اشکال کا ا، و، ے،\n کے ساتھ جوڑ        ","گنتی (ایک سے دس تک الفاظ\n میں)                       "
    };

    private static final int CHAP_FIRST_PAGES[] = {
            1,2,17, 21,23,29,32,
            33,34,35, 37,38,42};


    /**
     * Builds a new list on each call, one entry per chapter in array order.
     */
    public ArrayList<DataPhysicsContents> dataSet() {
        ArrayList<DataPhysicsContents> dataSets = new ArrayList<>();
        for (int index = 0; index < CHAP_NAME.length; index++) {
            // The third argument is the chapter's first page in the book, which ContentsDataAdapter
            // shows on the card.
            DataPhysicsContents obj = new DataPhysicsContents(CHAP_NAME[index], CHAP_THUMBNAILS[index],CHAP_FIRST_PAGES[index]);
            dataSets.add(obj);
        }
        return dataSets;
    }

    public static ArrayList<Integer> generateImages() {
        ArrayList<Integer> images = new ArrayList<>();
        // Looks up the 61 raw resources image_0 to image_60 by name; getIdentifier returns 0 for a
        // name with no matching resource, so the list always has 61 entries.
        for (int i = 0; i <= 60; i++) {
            images.add(mContext.getResources().getIdentifier("image_" + i, "raw", mContext.getPackageName()));
        }
        return images;
    }

    public static String getTitle(int position){
        // The ranges below do not overlap, so at most one branch sets the title, and positions
        // above 42 or below 0 return null. Positions run backwards: 42 gives CHAP_NAME[0], 27 to
        // 41 give CHAP_NAME[1], 24 gives CHAP_NAME[2], and 0 or 1 give CHAP_NAME[12].
        String title = null;

        if(position<=42 && position>41){
            title = CHAP_NAME[0];
        }
        if(position<=41 && position>26){
            title = CHAP_NAME[1];
        }
        if(position<=26 && position>22){
            title = CHAP_NAME[2];
        }
        if(position<=22 && position>20){
            title = CHAP_NAME[3];
        }
        if(position<=20 && position>14){
            title = CHAP_NAME[4];
        }
        if(position<=14 && position>11){
            title = CHAP_NAME[5];
        }
        if(position<=11 && position>10){
            title = CHAP_NAME[6];
        }
        if(position<=10 && position>9){
            title = CHAP_NAME[7];
        }
        if(position<=9 && position>8){
            title = CHAP_NAME[8];
        }
        if(position<=8 && position>6){
            title = CHAP_NAME[9];
        }
        if(position<=6 && position>5){
            title = CHAP_NAME[10];
        }
        if(position<=5 && position>1){
            title = CHAP_NAME[11];
        }
        if(position<=1 && position>-1){
            title = CHAP_NAME[12];
        }

        return title;
    }

    public static int getFirstPage(int position){
       // Returns the top of the range that getTitle gives each chapter index, so
       // getTitle(getFirstPage(i)) is CHAP_NAME[i] for i from 0 to 12; for example, index 2 yields
       // 26, which lies inside 23 to 26. Index 12 and every unlisted value, negatives included,
       // fall through to this default of 1.
       int first_page = 1;

       switch (position){
           case 0:
                first_page = 42;
                break;
           case 1:
                first_page = 41;
                break;
           case 2:
               first_page = 26;
               break;
           case 3:
                first_page = 22;
                break;
           case 4:
               first_page = 20;
               break;
           case 5:
               first_page = 14;
               break;
           case 6:
               first_page = 11;
               break;
           case 7:
               first_page = 10;
               break;
           case 8:
               first_page = 9;
               break;
           case 9:
               first_page = 8;
               break;
           case 10:
               first_page = 6;
               break;
           case 11:
               first_page = 5;
               break;
       }

       return first_page;
    }

    /**
     * Stores the caller's list by reference; the same holds for the other setters below.
     */
    public static void setArray_list(ArrayList<String>list){
        imagelist = list;
    }
    public static ArrayList<String> getImagelist(){
        return imagelist;
    }

    public static void setnewList(ArrayList<DataPhysicsContents>list){
        imagelist2 = list;
    }
    public static ArrayList<DataPhysicsContents> getImagelist2(){
        return imagelist2;
    }

    public static void setSubject_Imageslist(ArrayList<DownloadItems>arrayList){

        subjectImagesList=arrayList;
    }
    public static ArrayList<DownloadItems> getSubImagelist(){

        return subjectImagesList;
    }
}
