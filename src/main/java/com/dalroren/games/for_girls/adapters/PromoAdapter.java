/*
 * Feeds a grid with one row per promo, showing its screenshot, its formatted start and end dates,
 * and an Open or Closed badge checked against today's midnight. Tapping a row saves the promo's id
 * and title in MyApp and starts PromoActivity, which reads them back to fetch the full promo. A
 * null list from the caller becomes an empty one, so the count is zero.
 */
package com.dalroren.games.for_girls.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalroren.games.for_girls.MyApp;
import com.dalroren.games.for_girls.R;
import com.dalroren.games.for_girls.activities.PromoActivity;
import com.dalroren.games.for_girls.domain.Promo;
import com.dalroren.games.for_girls.util.BaseUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PromoAdapter extends BaseAdapter {

    private Context context;
    private List<Promo> promoList;

    public PromoAdapter(Context context, List<Promo> promos) {
        this.context = context;
        if (promos != null) {
            promoList = promos;
        } else {
            promoList = new ArrayList<Promo>();
        }
    }

    @Override
    public int getCount() {
        return promoList.size();
    }

    @Override
    public Object getItem(int i) {
        return promoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Unboxes the Integer id, so a promo decoded without an id throws NullPointerException
        // here.
        return promoList.get(i).id;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Each call inflates a fresh row, so no state from another promo carries over.
        View promoView = layoutInflater.inflate(R.layout.promo_item, null);
        final Promo promo = promoList.get(i);

        RequestOptions options = new RequestOptions();
        options.centerCrop();
        Glide.with(viewGroup).load(promo.screenshot).apply(options).into((ImageView) promoView.findViewById(R.id.promoImg));
        ((TextView) promoView.findViewById(R.id.promoStart)).setText(BaseUtil.dateFormat.format(promo.date_debut));
        ((TextView) promoView.findViewById(R.id.promoEnd)).setText(BaseUtil.dateFormat.format(promo.date_fin));

        // A promo is open until the end of its last day
        if (promo.date_fin.compareTo(BaseUtil.setTimeToMidnight(new Date())) >= 0) {
            // Example: at 15:00 the reference is 00:00 today; a date_fin of 00:00 today compares
            // equal and shows Open, while any date_fin on the previous day shows Closed.
            promoView.findViewById(R.id.promoStateIcon).setBackgroundResource(R.drawable.ic_check_circle);
            ((TextView) promoView.findViewById(R.id.promoStateText)).setText("Open");
            ((TextView) promoView.findViewById(R.id.promoStateText)).setTextColor(context.getResources().getColor(R.color.green));
        } else {
            promoView.findViewById(R.id.promoStateIcon).setBackgroundResource(R.drawable.ic_cancel);
            ((TextView) promoView.findViewById(R.id.promoStateText)).setText("Closed");
            ((TextView) promoView.findViewById(R.id.promoStateText)).setTextColor(context.getResources().getColor(R.color.red));
        }

        promoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent showPromo = new Intent(context, PromoActivity.class);

                // The application context is the shared MyApp; PromoActivity takes the promo id
                // and name from it rather than from intent extras.
                MyApp myApp = (MyApp) context.getApplicationContext();
                myApp.setPromoId(promo.id);
                myApp.setPromoName(promo.title);

                context.startActivity(showPromo);
            }
        });

        return promoView;
    }
}
