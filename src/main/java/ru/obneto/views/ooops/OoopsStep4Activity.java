/*
 * Fourth step: searches houses on the chosen street through the FIAS API when the keyboard's
 * search action fires in etSearch, and lists them in lvAddress. It receives streetId, localityId,
 * regionId and phone from step three. Tapping a house opens OoopsStep5Activity with the house id
 * added, so that screen gets all five values of the chain. Each request shows the non-cancelable
 * progress dialog, and both callbacks dismiss it.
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
import ru.obneto.adapters.HouseAdapter;
import ru.obneto.models.House;
import ru.obneto.web.ApiFactory;

public class OoopsStep4Activity extends AppCompatActivity {

    @BindView(R.id.lvAddress)
    protected ListView lvAddress;

    @BindView(R.id.etSearch)
    protected EditText etSearch;

    private ProgressDialog progressDialog;
    private String localityId;
    private String regionId;
    /**
     * Street id from step three; it is the only id sent with the house query.
     */
    private String streetId;
    private String phone;
    private HouseAdapter houseAdapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ooops_step4);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle(R.string.create_request_activity_title);
        progressDialog = new ProgressDialog(this);

        progressDialog.setMessage(getString(R.string.loading_data));
        progressDialog.setCancelable(false);
        // Binding has to precede the listener setup below, since etSearch is assigned here.
        ButterKnife.bind(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                // Only the search action triggers a query; other actions return false and keep
                // their default behavior. Whatever text is in the field, empty or not, is sent.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    loadHouses(etSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });
        // All four extras are read once here and passed on unchanged when a house is chosen.
        streetId = getIntent().getExtras().getString("streetId");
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
        // The adapter here is the HouseAdapter installed by loadHouses, so the cast to House
        // holds.
        House house = (House) adapterView.getAdapter().getItem(position);
        Intent intent = new Intent(this, OoopsStep5Activity.class);
        intent.putExtra("houseId", house.getId());
        intent.putExtra("localityId", localityId);
        intent.putExtra("regionId", regionId);
        intent.putExtra("streetId", streetId);
        intent.putExtra("phone", phone);
        startActivity(intent);
    }

    public void loadHouses(String text) {
        // Builds a new call for each search from streetId and the typed text.
        Call<List<House>> call = ApiFactory.getFiasApi().houselist(streetId, text);
        progressDialog.show();
        call.enqueue(new Callback<List<House>>() {
            @Override
            public void onResponse(Call<List<House>> call, Response<List<House>> response) {
                progressDialog.dismiss();

                // On success a new adapter replaces the old list; on an error status the earlier
                // houses remain.
                if (response.isSuccessful()) {
                    houseAdapter = new HouseAdapter(OoopsStep4Activity.this, response.body());
                    lvAddress.setAdapter(houseAdapter);
                }
            }

            @Override
            public void onFailure(Call<List<House>> call, Throwable t) {
                // Failure closes the dialog and leaves the list untouched.
                progressDialog.dismiss();
            }
        });
    }
}
