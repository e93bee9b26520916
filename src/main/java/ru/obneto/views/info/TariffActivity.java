package ru.obneto.views.info;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.obneto.R;
import ru.obneto.adapters.TariffAdapter;
import ru.obneto.models.Tariff;
import ru.obneto.web.ApiFactory;
import ru.obneto.web.DomApi;

/**
 * Lists the vehicle entry tariffs, name and price; the empty view shows until rows arrive.
 */
public class TariffActivity extends AppCompatActivity {

    TariffAdapter tariffAdapter;

    ListView lvTariffs;

    LinearLayout empty_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tariff);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.tariffs_title);
        ButterKnife.bind(this);
        lvTariffs.setEmptyView(empty_view);
        initTariffs();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    private void initTariffs() {
        DomApi api = ApiFactory.getApi();
        SharedPreferences preferences = getSharedPreferences("Dom", MODE_PRIVATE);
        api.tariffList(preferences.getString("ApiKey", "")).enqueue(new Callback<List<Tariff>>() {
            @Override
            public void onResponse(Call<List<Tariff>> call, Response<List<Tariff>> response) {
                if (response.isSuccessful()) {
                    tariffAdapter = new TariffAdapter(TariffActivity.this, response.body());
                    lvTariffs.setAdapter(tariffAdapter);
                }
            }

            @Override
            public void onFailure(Call<List<Tariff>> call, Throwable t) {

            }
        });
    }
}
