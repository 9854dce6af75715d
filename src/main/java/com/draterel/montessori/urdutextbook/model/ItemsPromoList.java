/*
 * Mutable model for one promoted app: its title, description, play link and icon link.
 * AdapterForPromotion shows the part of the title before its first underscore and at most 69
 * characters of the description.
 */
package com.draterel.montessori.urdutextbook.model;

public class ItemsPromoList {

    String itemIcon;
    String itemTitle;

    String itemDescription;

    String itemPlayLink;


    public ItemsPromoList() {

    }

    /**
     * The arguments come in the order title, description, playLink, icon, which differs from the
     * field order.
     */
    public ItemsPromoList(String title, String description, String playLink,String icon) {
        this.itemTitle = title;
        this.itemDescription = description;
        this.itemPlayLink = playLink;
        this.itemIcon = icon;

    }

    public String getItemDesciption() {
        return itemDescription;
    }

    public String getItemIcon() {
        return itemIcon;
    }

    public String getItemPlayLink() {
        return itemPlayLink;

    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setDescription(String description) {

        this.itemDescription = description;
    }


    public void setItemIcon(String icon) {

        this.itemIcon = icon;
    }

    public void setItemTitle(String title) {

        this.itemTitle = title;
    }


    public void setPlayLink(String link) {

        this.itemPlayLink = link;
    }
}
