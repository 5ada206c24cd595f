/*
 * Drives the real activities under Robolectric against the local stub backend, checking what each
 * screen loads, what it stores in MyApp and which activity it starts next. Network answers arrive
 * on the main looper, so every check on loaded data goes through await, which idles that looper
 * until a condition holds.
 */
package com.dalroren.games.for_girls;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalroren.games.for_girls.activities.MainActivity;
import com.dalroren.games.for_girls.activities.PromoActivity;
import com.dalroren.games.for_girls.activities.PromoViewActivity;
import com.dalroren.games.for_girls.activities.PromosActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static backend.StartApp.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PromoScreensTest {
    private MyApp myApp;

    @Before
    public void setUp() throws Exception {
        // Runs before every test to undo the useUrl calls of the failure cases, because the
        // client's URL is a system property that outlives a test.
        backend.StartApp.useBackend();
        // The same Application object the activities get from getApplicationContext(), so fields
        // set here are what the screens read.
        myApp = (MyApp) RuntimeEnvironment.getApplication();
    }

    @Test
    public void launcherListsTheSelectedMainCategorysCategoriesAndOpensOne() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Spinner mainCategories = activity.findViewById(R.id.mainCategories);
        ListView categoriesList = activity.findViewById(R.id.categoriesList);
        // Nothing is selected yet: the list fills because the Spinner selects position 0 by itself
        // once its adapter is set.
        await(() -> categoriesList.getCount() == 2);
        assertEquals(2, mainCategories.getCount());
        assertEquals("Fashion", text(mainCategories.getAdapter().getDropDownView(1, null, mainCategories), R.id.mainCategoryName));

        mainCategories.setSelection(1);
        // Both lists have two items, so the count alone could pass on the old list; the name at
        // position 1 proves the second list arrived.
        await(() -> "Shoes".equals(categoriesList.getItemAtPosition(1).toString()) && categoriesList.getCount() == 2);
        shadowOf(categoriesList).performItemClick(1);
        assertEquals(PromosActivity.class.getName(), started(activity).getComponent().getClassName());
        assertEquals("4 Shoes", myApp.getCategoryId() + " " + myApp.getCategoryName());

        // Under the none/ prefix every path falls into the stub's default case and gets 404, so
        // the launcher's first request fails and shows the alert.
        backend.StartApp.useUrl(System.getProperty("promos.api.url") + "none/");
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    }

    @Test
    public void promosActivityShowsTheCategorysPromosAndOpensOne() throws Exception {
        myApp.setCategoryId(1);
        myApp.setCategoryName("Lipstick");
        PromosActivity activity = Robolectric.buildActivity(PromosActivity.class).setup().get();
        GridView promosList = activity.findViewById(R.id.promosList);
        await(() -> promosList.getCount() == 2);
        // The stub's first promo ends today, the second ended yesterday.
        View endsToday = promosList.getAdapter().getView(0, null, promosList);
        assertEquals("Lipstick 01/12/2026 Open", activity.getTitle() + " " + text(endsToday, R.id.promoStart) + " " + text(endsToday, R.id.promoStateText));
        View closed = promosList.getAdapter().getView(1, null, promosList);
        assertEquals("Closed", text(closed, R.id.promoStateText));

        closed.performClick();
        assertEquals(PromoActivity.class.getName(), started(activity).getComponent().getClassName());
        assertEquals("2 Matte lipstick -30%", myApp.getPromoId() + " " + myApp.getPromoName());
    }

    @Test
    public void promoActivityOpensThePromoViewThroughTheInterstitialFirst() throws Exception {
        myApp.setPromoId(1);
        // Leaving before the promo arrives must not crash.
        Robolectric.buildActivity(PromoActivity.class).create().destroy();
        PromoActivity activity = Robolectric.buildActivity(PromoActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.inPromoTitle);
        await(() -> title.getText().length() > 0);
        assertEquals("Two lipsticks for one 01/12/2026", title.getText() + " " + text(title.getRootView(), R.id.inPromoStart));

        activity.findViewById(R.id.openPromo).performClick();
        // Builds the view from the exact Intent PromoActivity started, so the assertions check the
        // extras it passed.
        PromoViewActivity afterInterstitial = Robolectric.buildActivity(PromoViewActivity.class, started(activity)).setup().get();
        assertEquals("Two lipsticks for one 01/12/2026", afterInterstitial.getTitle() + " " + text(afterInterstitial.getWindow().getDecorView(), R.id.viewPromoStart));
        assertEquals("https://shop.example/lipstick", shadowOf((WebView) afterInterstitial.findViewById(R.id.promoWebView)).getLastLoadedUrl());
        assertEquals(View.GONE, afterInterstitial.findViewById(R.id.adViewPromoView).getVisibility());

        // The stub interstitial stays loaded only until its first show(), so this second click is
        // expected to bypass it and leave the banner visible.
        activity.findViewById(R.id.openPromo).performClick();
        PromoViewActivity withBanner = Robolectric.buildActivity(PromoViewActivity.class, started(activity)).setup().get();
        assertEquals(View.VISIBLE, withBanner.findViewById(R.id.adViewPromoView).getVisibility());

        // No alert exists yet, so the one awaited below can only come from promo 99, which matches
        // nothing in the stub and gets 404.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        myApp.setPromoId(99);
        Robolectric.buildActivity(PromoActivity.class).setup();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    }

    @Test
    public void anUnreachableBackendShowsTheNoConnectionAlert() throws Exception {
        // Nothing listens on port 1 of the loopback address, so the connection fails and Retrofit
        // calls onFailure with an exception.
        backend.StartApp.useUrl("http://127.0.0.1:1/");
        myApp.setCategoryId(1);
        Robolectric.buildActivity(PromosActivity.class).setup();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("The promos server could not be reached.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /**
     * getNextStartedActivity removes the Intent it returns, so each call yields the next started
     * activity, or null when none is left.
     */
    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
