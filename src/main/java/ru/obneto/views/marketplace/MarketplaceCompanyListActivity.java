/*
 * Lists the companies of one marketplace sub-category and opens the detail screen for the company
 * tapped. onCreate reads the sub-category from the intent and sets up the toolbar, a
 * non-cancelable progress dialog and the bindings. It then calls initCompanies, which sends the
 * stored API key and the sub-category id to the server. On a successful response the callback
 * replaces companyList, builds a fresh adapter and attaches it; on failure or an unsuccessful
 * status, only the dialog is dismissed and the empty view remains. onItemClick hands the chosen
 * company to MarketplaceCompanyActivity under "Company", the key that screen reads.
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
import ru.obneto.adapters.MarketplaceCompanyAdapter;
import ru.obneto.models.MarketplaceCompany;
import ru.obneto.models.MarketplaceSubcategory;
import ru.obneto.web.ApiFactory;

public class MarketplaceCompanyListActivity extends AppCompatActivity {
    @BindView(R.id.lvCompanies)
    ListView lvCompanies;

    @BindView(R.id.empty_view)
    LinearLayout empty_view;

    MarketplaceCompanyAdapter companyAdapter;

    private MarketplaceSubcategory subcategory;

    private ProgressDialog progressDialog;

    private List<MarketplaceCompany> companyList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketplace_company_list);

        // Устанавливаем Toolbar как ActionBar приложения
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The extra is read as a MarketplaceSubcategory. Its id drives the request, so it must be
        // present before initCompanies runs.
        this.subcategory = getIntent().getParcelableExtra("Category");

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading_data));
        progressDialog.setCancelable(false);

        ButterKnife.bind(this);

        // The empty view is set before loading, so it shows while no adapter is attached and stays
        // after a failed load.
        this.lvCompanies.setEmptyView(this.empty_view);

        this.initCompanies();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Нажатие на кнопку "Назад" на тулбаре
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnItemClick(R.id.lvCompanies)
    void onItemClick(int position) {
        // The position indexes the adapter built in onResponse; rows exist only once that adapter
        // is attached.
        MarketplaceCompany company = this.companyAdapter.getItem(position);

        Intent i = new Intent(this, MarketplaceCompanyActivity.class);
        i.putExtra("Company", company);
        startActivity(i);
    }

    private void initCompanies() {
        this.progressDialog.show();

        SharedPreferences prefs = getSharedPreferences("Dom", MODE_PRIVATE);
        // The token is read from the "Dom" preferences under "ApiKey" on each load and is not
        // cached in a field.
        String token = prefs.getString("ApiKey", "");

        ApiFactory.getApi().marketplaceCompanyList(token, this.subcategory.getId()).enqueue(new Callback<List<MarketplaceCompany>>() {
            @Override
            public void onResponse(Call<List<MarketplaceCompany>> call, Response<List<MarketplaceCompany>> response) {
                // Both callbacks dismiss the dialog first, so it does not stay on screen whatever
                // the outcome.
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    companyList = response.body();
                    companyAdapter = new MarketplaceCompanyAdapter(MarketplaceCompanyListActivity.this, companyList);
                    lvCompanies.setAdapter(companyAdapter);
                }
            }

            @Override
            public void onFailure(Call<List<MarketplaceCompany>> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }
}
