/*
 * Fetches the tariff list and shows it through TariffAdapter. The steps in onCreate run in a fixed
 * order: ButterKnife binds the views, the empty view is attached, then the request starts. A
 * failed or non-success response changes nothing, so the empty view stays on screen.
 */
package ru.obneto.views.info;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.obneto.R;
import ru.obneto.adapters.TariffAdapter;
import ru.obneto.models.Tariff;
import ru.obneto.views.UpActivity;
import ru.obneto.web.ApiFactory;

/**
 * Lists the vehicle entry tariffs, name and price; the empty view shows until rows arrive.
 */
public class TariffActivity extends UpActivity {

    TariffAdapter tariffAdapter;

    @BindView(R.id.lvTariffs)
    ListView lvTariffs;

    @BindView(R.id.empty_view)
    LinearLayout empty_view;

    public TariffActivity() {
        super(R.layout.activity_tariff, R.string.tariffs_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The empty view is attached before the request, so it covers the loading time as well as
        // an empty result. A ListView shows its empty view when it has no adapter or when the
        // adapter has zero rows.
        lvTariffs.setEmptyView(empty_view);
        initTariffs();
    }

    private void initTariffs() {
        ApiFactory.getApi().tariffList(getApiKey()).enqueue(new Callback<List<Tariff>>() {
            @Override
            public void onResponse(Call<List<Tariff>> call, Response<List<Tariff>> response) {
                if (response.isSuccessful()) {
                    // A successful but empty list still produces an adapter with zero rows, so the
                    // empty view remains visible.
                    tariffAdapter = new TariffAdapter(TariffActivity.this, response.body());
                    lvTariffs.setAdapter(tariffAdapter);
                }
            }

            // Failures leave the list without an adapter, and the empty view keeps showing.
            @Override
            public void onFailure(Call<List<Tariff>> call, Throwable t) {

            }
        });
    }
}
