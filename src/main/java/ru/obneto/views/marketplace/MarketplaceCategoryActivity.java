/*
 * Shows the marketplace's top-level categories in a list and opens the sub-category screen for the
 * one tapped. onCreate prepares the toolbar, a non-cancelable progress dialog and the bindings,
 * then initCategories sends the stored API key and fetches the list asynchronously. On success the
 * callback builds an adapter from the response and attaches it; otherwise the list keeps no
 * adapter and its empty view shows. onItemClick reads from that adapter and passes the category on
 * under the "Category" key.
 */
package ru.obneto.views.marketplace;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.obneto.R;
import ru.obneto.adapters.MarketplaceCategoryAdapter;
import ru.obneto.models.MarketplaceCategory;
import ru.obneto.web.ApiFactory;

public class MarketplaceCategoryActivity extends AppCompatActivity {
    @BindView(R.id.lvCategory)
    ListView lvCategory;

    @BindView(R.id.empty_view)
    LinearLayout empty_view;

    MarketplaceCategoryAdapter categoryAdapter;

    private ProgressDialog progressDialog;

    private List<MarketplaceCategory> categoryList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketplace_category);

        // Устанавливаем Toolbar как ActionBar приложения
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // setSupportActionBar just above makes getSupportActionBar non-null here. The up arrow
        // these calls enable arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading_data));
        progressDialog.setCancelable(false);

        // Binding must follow setContentView, which inflates the views it looks up. It must come
        // before setEmptyView and initCategories, which use the bound fields.
        ButterKnife.bind(this);

        this.lvCategory.setEmptyView(this.empty_view);

        this.initCategories();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Нажатие на кнопку "Назад" на тулбаре
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnItemClick(R.id.lvCategory)
    void onItemClick(int position) {
        MarketplaceCategory category = this.categoryAdapter.getItem(position);

        Intent i = new Intent(this, MarketplaceSubCategoryActivity.class);
        i.putExtra("Category", category);
        startActivity(i);
    }

    private void initCategories() {
        this.progressDialog.show();

        SharedPreferences prefs = getSharedPreferences("Dom", MODE_PRIVATE);
        String token = prefs.getString("ApiKey", "");

        // Retrofit's enqueue runs the request off the main thread and delivers onResponse or
        // onFailure back on it, so the list can be updated directly inside the callback.
        ApiFactory.getApi().marketplaceCategoryList(token).enqueue(new Callback<List<MarketplaceCategory>>() {
            @Override
            public void onResponse(Call<List<MarketplaceCategory>> call, Response<List<MarketplaceCategory>> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    categoryList = response.body();
                    categoryAdapter = new MarketplaceCategoryAdapter(MarketplaceCategoryActivity.this, categoryList);
                    lvCategory.setAdapter(categoryAdapter);
                }
            }

            @Override
            public void onFailure(Call<List<MarketplaceCategory>> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }
}
