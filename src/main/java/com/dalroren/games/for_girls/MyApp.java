/*
 * Keeps the chosen category and promo in the Application object, which every activity reaches
 * through getApplicationContext(). MainActivity sets the category before it starts PromosActivity,
 * and the tests set these fields before building later screens.
 */
package com.dalroren.games.for_girls;

import android.app.Application;

// The current category and promo, handed between the screens.
public class MyApp extends Application {
    /**
     * The fields are boxed and held only in memory, so each reads null until set and is gone after
     * a process restart.
     */
    private Integer categoryId;
    private String categoryName;
    private Integer promoId;
    private String promoName;

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Integer getPromoId() {
        return promoId;
    }

    public void setPromoId(Integer promoId) {
        this.promoId = promoId;
    }

    public String getPromoName() {
        return promoName;
    }

    public void setPromoName(String promoName) {
        this.promoName = promoName;
    }
}
