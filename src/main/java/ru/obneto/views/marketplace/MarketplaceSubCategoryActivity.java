package ru.obneto.views.marketplace;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.obneto.R;
import ru.obneto.adapters.MarketplaceSubcategoryAdapter;
import ru.obneto.models.MarketplaceCategory;
import ru.obneto.models.MarketplaceSubcategory;
import ru.obneto.web.ApiFactory;

/**
 * Lists the subcategories of the category passed under "Category" and opens the company list of
 * a tapped row, handing the subcategory on under the same key.
 */
public class MarketplaceSubCategoryActivity extends AppCompatActivity {
    private ListView lvSubcategory;

    private MarketplaceSubcategoryAdapter subcategoryAdapter;

    private MarketplaceCategory mainCategory;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketplace_subcategory);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        this.mainCategory = getIntent().getParcelableExtra("Category");

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading_data));
        progressDialog.setCancelable(false);

        this.lvSubcategory = findViewById(R.id.lvSubcategory);
        this.lvSubcategory.setEmptyView(findViewById(R.id.empty_view));
        this.lvSubcategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(MarketplaceSubCategoryActivity.this, MarketplaceCompanyListActivity.class);
                i.putExtra("Category", subcategoryAdapter.getItem(position));
                startActivity(i);
            }
        });

        this.initSubcategories();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initSubcategories() {
        this.progressDialog.show();

        SharedPreferences prefs = getSharedPreferences("Dom", MODE_PRIVATE);
        String token = prefs.getString("ApiKey", "");

        ApiFactory.getApi().marketplaceSubCategoryList(token, this.mainCategory.getId()).enqueue(new Callback<List<MarketplaceSubcategory>>() {
            @Override
            public void onResponse(Call<List<MarketplaceSubcategory>> call, Response<List<MarketplaceSubcategory>> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    subcategoryAdapter = new MarketplaceSubcategoryAdapter(MarketplaceSubCategoryActivity.this, response.body());
                    lvSubcategory.setAdapter(subcategoryAdapter);
                }
            }

            @Override
            public void onFailure(Call<List<MarketplaceSubcategory>> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }
}
