/*
 * Adapts a list of main categories for a dropdown widget. The collapsed view is ArrayAdapter's
 * default, built from the given resource layout. Each dropdown row is built from
 * main_category_item and shows the category's icon and name.
 */
package com.dalroren.games.for_girls.adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalroren.games.for_girls.R;
import com.dalroren.games.for_girls.domain.MainCategory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class MainCategoryAdapter extends ArrayAdapter<MainCategory> {


    private Activity mContext;
    private List<MainCategory> categories;
    private int mLayout;
    private LayoutInflater mLayoutInflater;

    public MainCategoryAdapter(@NonNull Activity context, int resource, @NonNull List<MainCategory> objects) {
        super(context, resource, objects);
        mContext=context;
        categories=objects;
        mLayout=resource;
        mLayoutInflater=context.getLayoutInflater();
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // Rows may be recycled, and a new one is inflated only when none is offered, so every
        // setting below must overwrite whatever the previous category left in the row.
        if (convertView==null){
            convertView=mLayoutInflater.inflate(R.layout.main_category_item,parent,false);
        }

        // Position indexes the same list handed to the superclass.
        MainCategory category = categories.get(position);

        // When icon is null, the image is cleared so a recycled row keeps no other icon.
        if (category.icon != null) {
            RequestOptions options = new RequestOptions();
            options.centerCrop();
            Glide.with(parent).load(category.icon).apply(options).into((ImageView) convertView.findViewById(R.id.mainCategoryIcon));
        } else {
            Glide.with(parent).clear((ImageView) convertView.findViewById(R.id.mainCategoryIcon));
        }

        ((TextView)convertView.findViewById(R.id.mainCategoryName)).setText(category.nom);
        return convertView;
    }
}
