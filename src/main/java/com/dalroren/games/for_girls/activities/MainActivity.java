/*
 * Runs the launcher in two chained asynchronous steps: it fetches the main categories into the
 * spinner, and each spinner selection fetches that main category's categories into the list.
 * Retrofit's enqueue delivers both callbacks later on the main thread, where they fill views
 * captured as effectively final locals. Every failed or empty-bodied answer ends in the
 * no-connection alert.
 */
package com.dalroren.games.for_girls.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.dalroren.games.for_girls.MyApp;
import com.dalroren.games.for_girls.R;
import com.dalroren.games.for_girls.adapters.MainCategoryAdapter;
import com.dalroren.games.for_girls.domain.Category;
import com.dalroren.games.for_girls.domain.MainCategory;
import com.dalroren.games.for_girls.services.PromosHttpClient;
import com.dalroren.games.for_girls.services.PromosService;
import com.dalroren.games.for_girls.util.BaseUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: picks a main category, then one of its categories, whose promos PromosActivity shows.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Spinner mainCategories = findViewById(R.id.mainCategories);
        ListView categoriesList = findViewById(R.id.categoriesList);
        PromosService promosService = PromosHttpClient.getService();

        promosService.listMainCategories().enqueue(new Callback<List<MainCategory>>() {
            @Override
            public void onResponse(Call<List<MainCategory>> call, Response<List<MainCategory>> response) {
                // Retrofit leaves body() null for a non-2xx status such as 404, so that case is
                // routed to onFailure with a null Throwable, which onFailure never reads.
                if (response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                // Setting the adapter makes the Spinner select position 0 by itself, which fires
                // onItemSelected below and loads the first main category's list without any user
                // action.
                mainCategories.setAdapter(new MainCategoryAdapter(MainActivity.this, android.R.layout.simple_spinner_item, response.body()));
            }

            @Override
            public void onFailure(Call<List<MainCategory>> call, Throwable t) {
                BaseUtil.alertNoConnectionWithApi(MainActivity.this).show();
            }
        });

        mainCategories.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                MainCategory mainCategory = (MainCategory) parent.getItemAtPosition(position);
                // Each selection sends a new request keyed by mainCategory.id, and its answer
                // replaces the list's adapter.
                promosService.listAllCategoriesByMainCategoryId(mainCategory.id).enqueue(new Callback<List<Category>>() {
                    @Override
                    public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                        if (response.body() == null) {
                            onFailure(call, null);
                            return;
                        }
                        // With simple_list_item_1, ArrayAdapter shows each Category through its
                        // toString().
                        categoriesList.setAdapter(new ArrayAdapter<Category>(MainActivity.this, android.R.layout.simple_list_item_1, response.body()));
                    }

                    @Override
                    public void onFailure(Call<List<Category>> call, Throwable t) {
                        BaseUtil.alertNoConnectionWithApi(MainActivity.this).show();
                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        categoriesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Category category = (Category) parent.getItemAtPosition(position);
                // This cast holds only while MyApp is the Application class; otherwise it throws
                // ClassCastException.
                MyApp myApp = (MyApp) getApplicationContext();
                myApp.setCategoryId(category.id);
                myApp.setCategoryName(category.name);
                // The Intent carries no extras, so the chosen category reaches the next screen
                // only through MyApp.
                startActivity(new Intent(MainActivity.this, PromosActivity.class));
            }
        });
    }
}
