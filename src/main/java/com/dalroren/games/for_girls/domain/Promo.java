/*
 * Promo record that Gson fills from same-named JSON keys, with its category nested as a Category
 * object.
 */
package com.dalroren.games.for_girls.domain;

import java.util.Date;

public class Promo {
    public Integer id;
    public String title;
    public String link;
    public String screenshot;
    public Date date_debut;
    public Date date_fin;
    public Integer live;
    public Category categorie;
}
