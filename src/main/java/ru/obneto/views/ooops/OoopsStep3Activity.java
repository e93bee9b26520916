/*
 * Third step: it lists the streets of the chosen locality in lvAddress, querying the FIAS API each
 * time the keyboard's search action fires in etSearch. It receives localityId, regionId and phone
 * either from step two or straight from step one, where localityId equals the region id. Tapping a
 * street opens OoopsStep4Activity with the street id added to those three values. The progress
 * dialog is shown for each request and closed in both callbacks.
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
import ru.obneto.adapters.StreetAdapter;
import ru.obneto.models.Street;
import ru.obneto.web.ApiFactory;

public class OoopsStep3Activity extends AppCompatActivity {

    @BindView(R.id.lvAddress)
    protected ListView lvAddress;

    @BindView(R.id.etSearch)
    protected EditText etSearch;

    private ProgressDialog progressDialog;
    /**
     * Key for streetlist; for the two regions that skip step two this equals regionId.
     */
    private String localityId;
    private String regionId;
    private String phone;
    private StreetAdapter streetAdapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ooops_step3);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle(R.string.create_request_activity_title);
        progressDialog = new ProgressDialog(this);

        progressDialog.setMessage(getString(R.string.loading_data));
        // Non-cancelable, so it stays until a callback dismisses it.
        progressDialog.setCancelable(false);
        // Must come before the etSearch listener is attached, because etSearch is null until this
        // call fills it.
        ButterKnife.bind(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                // Other editor actions return false and fall through to default handling; the
                // typed text goes to the query as it stands, including an empty string.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    loadStreets(etSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });
        localityId = getIntent().getExtras().getString("localityId");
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
        // The adapter here is the StreetAdapter installed by loadStreets, so the cast to Street
        // holds.
        Street street = (Street) adapterView.getAdapter().getItem(position);
        Intent intent = new Intent(this, OoopsStep4Activity.class);
        intent.putExtra("streetId", street.getId());
        intent.putExtra("localityId", localityId);
        intent.putExtra("regionId", regionId);
        intent.putExtra("phone", phone);
        startActivity(intent);
    }

    public void loadStreets(String text) {
        // Queries by localityId only; regionId is carried along for later steps but not sent here.
        Call<List<Street>> call = ApiFactory.getFiasApi().streetlist(localityId, text);
        progressDialog.show();
        call.enqueue(new Callback<List<Street>>() {
            @Override
            public void onResponse(Call<List<Street>> call, Response<List<Street>> response) {
                progressDialog.dismiss();

                // A non-successful status leaves the previous street list in place; the dialog has
                // already closed above.
                if (response.isSuccessful()) {
                    streetAdapter = new StreetAdapter(OoopsStep3Activity.this, response.body());
                    lvAddress.setAdapter(streetAdapter);
                }
            }

            @Override
            public void onFailure(Call<List<Street>> call, Throwable t) {
                // On a transport or conversion failure the dialog closes and no other state
                // changes.
                progressDialog.dismiss();
            }
        });
    }
}
