/*
 * First screen of a multi-step address picker. As soon as it is created it fetches the full region
 * list from the FIAS API and shows it in lvAddress. Tapping a region starts the next screen and
 * passes along the region id and the phone string from the launching intent. Most regions go to
 * the locality search, while two fixed ids go straight to the street search. The ProgressDialog is
 * shown before the request and dismissed in both callbacks, so it closes however the call ends.
 */
package ru.obneto.views.ooops;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ListView;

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
import ru.obneto.adapters.RegionAdapter;
import ru.obneto.models.Region;
import ru.obneto.web.ApiFactory;

public class OoopsStep1Activity extends AppCompatActivity {

    @BindView(R.id.lvAddress)
    protected ListView lvAddress;

    private ProgressDialog progressDialog;
    private RegionAdapter regionAdapter;
    /**
     * Phone string from the launching intent's "phone" extra, passed on unchanged to whichever
     * step opens next.
     */
    private String phone;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ooops_step1);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle(R.string.create_request_activity_title);
        progressDialog = new ProgressDialog(this);

        progressDialog.setMessage(getString(R.string.loading_data));
        // Non-cancelable, so Back cannot close the dialog while the request is in flight; only the
        // Retrofit callbacks dismiss it.
        progressDialog.setCancelable(false);
        phone = getIntent().getExtras().getString("phone");
        // Must follow setContentView, because lvAddress is looked up in the inflated layout; the
        // response handler in loadRegions writes to it.
        ButterKnife.bind(this);
        loadRegions();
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
        // The adapter here is the RegionAdapter installed by loadRegions, so the cast to Region
        // holds.
        Region region = (Region) adapterView.getAdapter().getItem(position);

        // For these two regions the region id doubles as the locality id and the locality step is skipped
        if (region.getId().equals("0c5b2444-70a0-4932-980c-b4dc0d3f02b5") || region.getId().equals("c2deb16a-0330-4f05-821f-1d09c93331e6")) {
            // Example: tapping a region with either listed id sends regionId and localityId both
            // equal to that id, so step three runs streetlist with the region id.
            Intent intent = new Intent(this, OoopsStep3Activity.class);
            intent.putExtra("regionId", region.getId());
            intent.putExtra("localityId", region.getId());
            intent.putExtra("phone", phone);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, OoopsStep2Activity.class);
            intent.putExtra("regionId", region.getId());
            intent.putExtra("phone", phone);
            startActivity(intent);
        }
    }

    public void loadRegions() {
        Call<List<Region>> call = ApiFactory.getFiasApi().regionlist();
        progressDialog.show();
        call.enqueue(new Callback<List<Region>>() {
            @Override
            public void onResponse(Call<List<Region>> call, Response<List<Region>> response) {
                // Dismissed before the status check, so an HTTP error also clears the dialog; on
                // an unsuccessful status the list keeps its previous adapter.
                progressDialog.dismiss();

                if (response.isSuccessful()) {
                    regionAdapter = new RegionAdapter(OoopsStep1Activity.this, response.body());
                    lvAddress.setAdapter(regionAdapter);
                }
            }

            @Override
            public void onFailure(Call<List<Region>> call, Throwable t) {
                // On a network or conversion failure only the dialog is closed; the list stays as
                // it was.
                progressDialog.dismiss();
            }
        });
    }
}
