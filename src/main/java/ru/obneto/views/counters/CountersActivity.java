/*
 * Lists the user's meters and the days of the month when readings are accepted. onCreate binds
 * views, sets the empty view and starts two independent requests with the stored API key: one
 * fills the list through CountersAdapter, the other fills tvRange. Tapping a row opens
 * CounterActivity with that Counter under the "Counter" extra, the key CounterActivity reads.
 */
package ru.obneto.views.counters;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import ru.obneto.adapters.CountersAdapter;
import ru.obneto.models.Counter;
import ru.obneto.web.ApiFactory;
import ru.obneto.web.DomApi;

public class CountersActivity extends AppCompatActivity {

    /**
     * Replaced by the response body on a successful load.
     */
    private List<Counter> counterList = new ArrayList<>();
    private ProgressDialog progressDialog;
    /**
     * Created only after a successful load; the click handler reads items from it.
     */
    private CountersAdapter countersAdapter;

    @BindView(R.id.lvCounters)
    ListView lvCounters;
    @BindView(R.id.tvRange)
    TextView tvRange;

    @BindView(R.id.empty_view)
    LinearLayout empty_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_counters);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading_data));
        progressDialog.setCancelable(false);

        ButterKnife.bind(this);

        // Until a successful response installs an adapter, and whenever the adapter has no rows,
        // the empty view is shown in place of the list.
        lvCounters.setEmptyView(empty_view);

        initCountersData();
        initRange();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    private void initRange() {
        DomApi domApi = ApiFactory.getApi();
        SharedPreferences settings = getSharedPreferences("Dom", MODE_PRIVATE);

        // The body is read as "start;end" days, e.g. "20;25" gives "Показания принимаются с 20 по
        // 25 число"; "0;0" leaves the text as laid out.
        domApi.countersRange(settings.getString("ApiKey", "")).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && !"0;0".equals(response.body())) {
                    String[] range = response.body().split(";");
                    tvRange.setText("Показания принимаются с " + range[0] + " по " + range[1] + " число");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Only a transport failure hides the row; an unsuccessful response leaves it
                // visible with its layout text.
                tvRange.setVisibility(View.GONE);
            }
        });
    }

    private void initCountersData() {
        // The dialog covers only this request; the range request runs without it.
        progressDialog.show();
        DomApi domApi = ApiFactory.getApi();
        SharedPreferences settings = getSharedPreferences("Dom", MODE_PRIVATE);

        domApi.countersList(settings.getString("ApiKey", "")).enqueue(new retrofit2.Callback<List<Counter>>() {
            @Override
            public void onResponse(Call<List<Counter>> call, Response<List<Counter>> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    // On an unsuccessful response no adapter is set, so the list keeps its current
                    // rows, or the empty view on first load.
                    counterList = response.body();
                    countersAdapter = new CountersAdapter(CountersActivity.this, counterList);

                    lvCounters.setAdapter(countersAdapter);
                }
            }

            @Override
            public void onFailure(Call<List<Counter>> call, Throwable t) {
                progressDialog.dismiss();
            }
        });

    }

    @OnItemClick(R.id.lvCounters)
    public void onItemClick(AdapterView<?> parent, int position) {
        // Position indexes the adapter's items; rows exist to be tapped only once the adapter has
        // been set.
        Counter counter = countersAdapter.getItem(position);

        Intent intent = new Intent(this, CounterActivity.class);
        intent.putExtra("Counter", counter);
        startActivity(intent);
    }

}
