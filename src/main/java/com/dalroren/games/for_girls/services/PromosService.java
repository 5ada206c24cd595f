/*
 * Retrofit interface for the promos API's GET endpoints; each method returns a Call that callers
 * enqueue, with {id} filled from the annotated parameter.
 */
package com.dalroren.games.for_girls.services;

import com.dalroren.games.for_girls.domain.Category;
import com.dalroren.games.for_girls.domain.MainCategory;
import com.dalroren.games.for_girls.domain.Promo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PromosService {
    @GET("promos/{id}")
    Call<Promo> getPromo(@Path("id") Integer id);

    @GET("categories")
    Call<List<Category>> listCategories();

    @GET("maincategories")
    Call<List<MainCategory>> listMainCategories();

    @GET("categories/{id}/promos")
    Call<List<Promo>> listPromos(@Path("id") Integer categoryId);

    /**
     * Requests the same categories path as listCategories.
     */
    @GET("categories")
    Call<List<Category>> listAllCategories();

    /**
     * The main category id becomes the last path segment.
     */
    @GET("CategoriesByIdmain/{id}")
    Call<List<Category>> listAllCategoriesByMainCategoryId(@Path("id")Integer idMain);


}
