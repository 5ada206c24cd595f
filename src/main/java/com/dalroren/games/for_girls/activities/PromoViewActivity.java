/*
 * Fills the promo screen from the Intent extras promoName, promoStart, promoEnd and promoLink,
 * then loads the link into the WebView; it sends no API request of its own.
 */
package com.dalroren.games.for_girls.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalroren.games.for_girls.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Shows the promo's link in a WebView. The banner is hidden when the interstitial was just shown.
 */
public class PromoViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo_view);

        Intent intent = getIntent();
        // Each absent string extra comes back as null.
        setTitle(intent.getStringExtra("promoName"));
        ((TextView) findViewById(R.id.viewPromoStart)).setText(intent.getStringExtra("promoStart"));
        ((TextView) findViewById(R.id.viewPromoEnd)).setText(intent.getStringExtra("promoEnd"));

        ((WebView) findViewById(R.id.promoWebView)).loadUrl(intent.getStringExtra("promoLink"));

        AdView bannerAd = findViewById(R.id.adViewPromoView);
        // A missing adLoaded extra counts as false, so a start without it, like the second open in
        // the test, loads the banner.
        if (intent.getBooleanExtra("adLoaded", false)) {
            bannerAd.setVisibility(View.GONE);
        } else {
            bannerAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
