/*
 * Shows one promo whose id and name were stored in MyApp before launch, fetching its details
 * asynchronously and filling the image, title and date views. The open button only reacts once the
 * fetch succeeds, because its listener is attached inside onResponse. A press shows the
 * interstitial if it is loaded, otherwise it opens PromoViewActivity directly. Closing the
 * interstitial also opens that screen, with adLoaded set to true. The pending request is kept in a
 * field so onDestroy can cancel it.
 */
package com.dalroren.games.for_girls.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalroren.games.for_girls.MyApp;
import com.dalroren.games.for_girls.R;
import com.dalroren.games.for_girls.domain.Promo;
import com.dalroren.games.for_girls.services.PromosHttpClient;
import com.dalroren.games.for_girls.services.PromosService;
import com.dalroren.games.for_girls.util.BaseUtil;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PromoActivity extends AppCompatActivity {

    private ImageView inPromoImg;
    private TextView inPromoTitle;
    private TextView inPromoStart;
    private TextView inPromoEnd;
    private ImageButton openPromo;
    private Promo promo;
    /**
     * Kept so onDestroy can cancel it; Retrofit reports a cancelled call through onFailure with
     * isCanceled true, which suppresses the alert there.
     */
    private Call<Promo> promoCall;
    private InterstitialAd interstitialAd;
    private MyApp myApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo);

        // The shared MyApp carries the selected promo id and name between screens; PromoAdapter
        // sets both before starting this activity.
        myApp = (MyApp) getApplicationContext();
        setTitle(myApp.getPromoName());

        initAds();

        inPromoImg = findViewById(R.id.inPromoImg);
        inPromoTitle = findViewById(R.id.inPromoTitle);
        inPromoStart = findViewById(R.id.inPromoStart);
        inPromoEnd = findViewById(R.id.inPromoEnd);
        openPromo = findViewById(R.id.openPromo);

        // Lets a long title scroll inside its TextView rather than being cut off.
        inPromoTitle.setMovementMethod(new ScrollingMovementMethod());

        PromosService promosService = PromosHttpClient.getService();

        promoCall = promosService.getPromo(myApp.getPromoId());
        promoCall.enqueue(new Callback<Promo>() {
            @Override
            public void onResponse(Call<Promo> call, Response<Promo> response) {
                promo = response.body();
                // A non-2xx response, such as a 404, has a null body; it takes the same path as a
                // network failure, with a null Throwable, so the user sees the connection alert.
                if (promo == null) {
                    onFailure(call, null);
                    return;
                }

                Glide.with(PromoActivity.this).load(promo.screenshot).into(inPromoImg);
                inPromoTitle.setText(promo.title);
                inPromoStart.setText(BaseUtil.dateFormat.format(promo.date_debut));
                inPromoEnd.setText(BaseUtil.dateFormat.format(promo.date_fin));

                openPromo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If the ad has not finished loading, it is skipped and the promo opens
                        // straight away with adLoaded false.
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        } else {
                            showPromoView(false);
                        }
                    }
                });

            }

            @Override
            public void onFailure(Call<Promo> call, Throwable t) {
                if (!call.isCanceled())
                    BaseUtil.alertNoConnectionWithApi(PromoActivity.this).show();
            }
        });

    }

    @Override
    protected void onDestroy() {
        promoCall.cancel();
        super.onDestroy();
    }

    private void initAds() {
        AdView bannerAd = findViewById(R.id.adViewPromo);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);

        // Loading starts here, before the promo arrives, so the ad may be ready when the button is
        // pressed.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // Open the promo once the interstitial has been dismissed
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                showPromoView(true);
            }
        });
    }

    /**
     * Needs promo to be non-null; it is reached only from the button listener or from closing the
     * ad, and both follow a successful onResponse. Dates go out as formatted strings, and the id
     * and title are written back to MyApp so the global selection matches the promo being opened.
     */
    private void showPromoView(boolean adLoaded) {
        Intent showPromoView = new Intent(PromoActivity.this, PromoViewActivity.class);
        showPromoView.putExtra("promoName", promo.title);
        showPromoView.putExtra("promoLink", promo.link);
        showPromoView.putExtra("promoStart", BaseUtil.dateFormat.format(promo.date_debut));
        showPromoView.putExtra("promoEnd", BaseUtil.dateFormat.format(promo.date_fin));
        showPromoView.putExtra("adLoaded", adLoaded);

        myApp.setPromoId(promo.id);
        myApp.setPromoName(promo.title);

        startActivity(showPromoView);
    }
}
