/*
 * Category record that Gson fills by matching JSON keys to these public field names, so renaming a
 * field changes what gets read.
 */
package com.dalroren.games.for_girls.domain;

import java.util.Date;

public class Category {
    public Integer id;
    public String name;
    public Date dateCreated;
    public String icon;
    public String simpleDiscreption;
    public Integer id_Maincategorie;

    // The launcher's list of categories shows this.
    @Override
    public String toString() {
        return name;
    }
}
