/*
 * Main category as deserialized from the API; toString returns nom.
 */
package com.dalroren.games.for_girls.domain;

public class MainCategory {
    public Integer id;
    public String nom;
    public String icon;

    @Override
    public String toString() {
        return nom;
    }
}
