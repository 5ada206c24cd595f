/*
 * Lists the promos of the category chosen earlier, whose id and name are read from MyApp, in a
 * grid fed by PromoAdapter, under a banner ad. The request runs asynchronously; on a network
 * failure an alert is shown instead.
 */
package com.dalroren.games.for_girls.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import com.dalroren.games.for_girls.MyApp;
import com.dalroren.games.for_girls.R;
import com.dalroren.games.for_girls.adapters.PromoAdapter;
import com.dalroren.games.for_girls.domain.Promo;
import com.dalroren.games.for_girls.services.PromosHttpClient;
import com.dalroren.games.for_girls.services.PromosService;
import com.dalroren.games.for_girls.util.BaseUtil;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PromosActivity extends AppCompatActivity {

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promos);

        MyApp myApp = (MyApp) getApplicationContext();

        setTitle(myApp.getCategoryName());

        adView = findViewById(R.id.adViewPromos);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Declared final so the anonymous callback below can fill it.
        final GridView promosList = findViewById(R.id.promosList);

        PromosService promosService = PromosHttpClient.getService();

        promosService.listPromos(myApp.getCategoryId()).enqueue(new Callback<List<Promo>>() {
            @Override
            public void onResponse(Call<List<Promo>> call, Response<List<Promo>> response) {

                // A non-2xx response has a null body, which PromoAdapter turns into an empty list,
                // so the grid stays empty without any alert.
                promosList.setAdapter(new PromoAdapter(PromosActivity.this, response.body()));

            }

            @Override
            public void onFailure(Call<List<Promo>> call, Throwable t) {
                BaseUtil.alertNoConnectionWithApi(PromosActivity.this).show();
            }
        });
    }
}
