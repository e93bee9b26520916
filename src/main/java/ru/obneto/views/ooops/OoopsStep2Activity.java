/*
 * Second step of the address picker. The user types in etSearch and presses the keyboard's search
 * action to query the FIAS API for localities inside the region id passed from step one. Nothing
 * loads until the first search, and each successful result replaces the list adapter as a whole.
 * Tapping a locality opens OoopsStep3Activity with that locality id plus the unchanged regionId
 * and phone extras.
 */
package ru.obneto.views.ooops;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.obneto.R;
import ru.obneto.adapters.LocalityAdapter;
import ru.obneto.models.Locality;
import ru.obneto.web.ApiFactory;

public class OoopsStep2Activity extends AppCompatActivity {

    @BindView(R.id.lvAddress)
    protected ListView lvAddress;

    @BindView(R.id.etSearch)
    protected EditText etSearch;

    private ProgressDialog progressDialog;
    private LocalityAdapter localityAdapter;
    /**
     * Region id from the "regionId" extra; it is sent with every locality query and passed on to
     * step three.
     */
    private String regionId;
    private String phone;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ooops_step2);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle(R.string.create_request_activity_title);
        progressDialog = new ProgressDialog(this);

        progressDialog.setMessage(getString(R.string.loading_data));
        progressDialog.setCancelable(false);
        // Must run before setOnEditorActionListener, because etSearch stays null until ButterKnife
        // assigns it.
        ButterKnife.bind(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                // Only the IME search action starts a query, and returning false for other actions
                // leaves them to default handling. An empty field is sent as an empty string.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    loadLocalities(etSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });
        // Read here, after the listener is attached, but before any search can fire, since editor
        // actions are delivered only after onCreate returns.
        regionId = getIntent().getExtras().getString("regionId");
        phone = getIntent().getExtras().getString("phone");
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @OnItemClick(R.id.lvAddress)
    public void onItemClick(AdapterView<?> adapterView, int position) {
        // The adapter here is the LocalityAdapter installed by loadLocalities, so the cast to
        // Locality holds.
        Locality locality = (Locality) adapterView.getAdapter().getItem(position);
        Intent intent = new Intent(this, OoopsStep3Activity.class);
        intent.putExtra("localityId", locality.getId());
        intent.putExtra("regionId", regionId);
        intent.putExtra("phone", phone);
        startActivity(intent);
    }

    public void loadLocalities(String text) {
        // Each search builds a new call from the current regionId and the typed text.
        Call<List<Locality>> call = ApiFactory.getFiasApi().localitylist(regionId, text);
        progressDialog.show();
        call.enqueue(new Callback<List<Locality>>() {
            @Override
            public void onResponse(Call<List<Locality>> call, Response<List<Locality>> response) {
                progressDialog.dismiss();

                // A successful response replaces the adapter and drops the previous results; an
                // unsuccessful one leaves them shown.
                if (response.isSuccessful()) {
                    localityAdapter = new LocalityAdapter(OoopsStep2Activity.this, response.body());
                    lvAddress.setAdapter(localityAdapter);
                }
            }

            @Override
            public void onFailure(Call<List<Locality>> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }
}
