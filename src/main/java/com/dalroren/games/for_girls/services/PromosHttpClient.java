/*
 * Builds one Retrofit-backed PromosService on the first getService call and reuses it afterwards.
 * The base URL comes from the promos.api.url system property when it is set.
 */
package com.dalroren.games.for_girls.services;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PromosHttpClient {
    private static PromosService promosService;

    private PromosHttpClient() {

    }

    public static void init() {
        // Relative endpoint paths resolve against this base, whose trailing slash makes them
        // append to it.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(System.getProperty("promos.api.url", "https://promos-backend.example/promos/api/mawdoua/")).addConverterFactory(GsonConverterFactory.create()).build();
        promosService = retrofit.create(PromosService.class);
    }

    public static PromosService getService() {
        if (promosService == null)
            init();
        return promosService;
    }
}
