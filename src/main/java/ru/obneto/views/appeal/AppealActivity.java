/*
 * Lists the user's appeals in two tabs, active (tab 0) and archived, each loaded asynchronously
 * from the API with the "ApiKey" stored in the "Dom" preferences. Loads start from onCreate, tab
 * switches, pull-to-refresh, a broadcast and a returning request code 1, and every reload goes
 * through reloadSelectedTab or the two loaders. Each load shows a blocking progress dialog and the
 * swipe spinner, and both are cleared on success or failure. A separate call fetches the
 * dispatcher phone that the call buttons dial. Tapping an appeal opens AppealDetailsActivity with
 * its id.
 */
package ru.obneto.views.appeal;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.obneto.R;
import ru.obneto.adapters.AppealAdapter;
import ru.obneto.models.Appeal;
import ru.obneto.web.ApiFactory;

public class AppealActivity extends AppCompatActivity {
    @BindView(R.id.lvAppeal)
    ListView lvAppeal;

    @BindView(R.id.rlEmptyView)
    RelativeLayout rlEmptyView;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.btnCall)
    Button btnCall;

    @BindView(R.id.fabCall)
    FloatingActionButton fabCall;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Replaced by a new adapter on every successful load rather than updated in place.
     */
    AppealAdapter appealAdapter;

    private ProgressDialog progressDialog;
    /**
     * Stays null until loadInfo gets a non-null "dispatcher" value; btnCallClick checks for that.
     */
    String dispatcher_phone;

    @OnClick(R.id.fabCall)
    public void fabCallClicked() {
        // Any exception from the telephony lookup or the dial intent is swallowed, and the tap
        // simply does nothing.
        try {
            TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (manager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", dispatcher_phone, null));
                startActivity(intent);
            }
        } catch (Exception e) {
        }
        /*вызываем телефон диспетчера*/
    }

    @OnClick(R.id.fabNew)
    public void fabNewClicked() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent){
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 1 reloads, and it loads the list of the selected tab.
        if (requestCode == 1) {
            reloadSelectedTab();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appeal);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the Up arrow, whose android.R.id.home click onOptionsItemSelected handles by
        // finishing.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle(R.string.app_name);
        // The @BindView fields stay null until this call, so it must come before swipeRefresh and
        // the other fields are used below.
        ButterKnife.bind(this);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the list of the selected tab.
                reloadSelectedTab();
            }
        });
        // Created before initAppeals runs, because every loader calls progressDialog.show().
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading_data));
        // Not cancelable, so the dialog stays until a response or failure callback dismisses it.
        progressDialog.setCancelable(false);

        // loadInfo and initAppeals both enqueue calls and return at once, so the two requests run
        // concurrently and may finish in either order.
        loadInfo();

        initAppeals();

        // The listener is added after the first initAppeals, so that first load happens once,
        // here. Later switches load tab 0 or the archive for any other position.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0)
                    initAppeals();
                else
                    initAppealsArchive();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void loadInfo() {
        // With no stored key, an empty string is sent.
        Call<JsonObject> call = ApiFactory.getApi().objectName(getSharedPreferences("Dom", MODE_PRIVATE).getString("ApiKey", ""));
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // An unsuccessful response changes nothing, so fabCall stays visible and
                // dispatcher_phone keeps its previous value.
                if (response.isSuccessful()) {
                    // A JSON null or missing phone leaves dispatcher_phone unchanged and hides
                    // fabCall.
                    if (response.body().has("dispatcher") && !response.body().get("dispatcher").isJsonNull()) {
                        dispatcher_phone = response.body().get("dispatcher").getAsString();
                    } else {
                        fabCall.hide();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up finishes the activity and still passes the item to the superclass.
            case android.R.id.home:
                finish();
                break;
        }


        return super.onOptionsItemSelected(item);
    }

    @OnItemClick(R.id.lvAppeal)
    public void onItemClick(AdapterView<?> parent, int position) {
        // Reads the appeal from the list's own adapter at the clicked position, which is whichever
        // tab's list was loaded last.
        Appeal appeal = (Appeal) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this, AppealDetailsActivity.class);
        // The details screen receives only the appeal's id under "AppealId", not the whole object.
        intent.putExtra("AppealId", appeal.getId());
        startActivity(intent);
    }

    @OnClick(R.id.btnCall)
    public void btnCallClick() {
        // PHONE_TYPE_NONE means the device has no telephony, and then nothing happens; nor without
        // a dispatcher phone, before loadInfo has answered or when the server has none.
        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (dispatcher_phone != null && manager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", dispatcher_phone, null));
            startActivity(intent);
        }
        /*вызываем телефон диспетчера*/
    }

    /**
     * Reloads the list that the selected tab shows.
     */
    private void reloadSelectedTab() {
        if (tabLayout.getSelectedTabPosition() == 0)
            initAppeals();
        else
            initAppealsArchive();
    }

    /**
     * Works the same way as initAppeals but calls the appealArchive endpoint.
     */
    private void initAppealsArchive() {
        progressDialog.show();
        // Both indicators are turned on here and both callbacks turn them off, so neither stays on
        // after a response or failure.
        swipeRefresh.setRefreshing(true);
        Call<List<Appeal>> call = ApiFactory.getApi().appealArchive(getSharedPreferences("Dom", MODE_PRIVATE).getString("ApiKey", ""));
        call.enqueue(new Callback<List<Appeal>>() {
                         @Override
                         public void onResponse(Call<List<Appeal>> call, Response<List<Appeal>> response) {
                             swipeRefresh.setRefreshing(false);
                             progressDialog.dismiss();
                             if (response.isSuccessful()) {
                                 List<Appeal> lstAppeals = response.body();
                                 // A successful response replaces whatever list the other tab
                                 // loaded before.
                                 appealAdapter = new AppealAdapter(AppealActivity.this, lstAppeals);
                                 lvAppeal.setAdapter(appealAdapter);
                                 // The empty view is attached only when the returned list has no
                                 // items.
                                 if (lstAppeals.size() == 0) {
                                     lvAppeal.setEmptyView(rlEmptyView);
                                 }

                             }
                         }

                         @Override
                         public void onFailure(Call<List<Appeal>> call, Throwable t) {
                             progressDialog.dismiss();
                             swipeRefresh.setRefreshing(false);
                         }
                     }
        );

    }

    /**
     * Loads active appeals. Triggered by onCreate and tab 0, and by pull-to-refresh, the broadcast
     * and request code 1 while tab 0 is selected.
     */
    private void initAppeals() {
        progressDialog.show();
        swipeRefresh.setRefreshing(true);
        // Same flow as the archive loader, using the appealList endpoint.
        Call<List<Appeal>> call = ApiFactory.getApi().appealList(getSharedPreferences("Dom", MODE_PRIVATE).getString("ApiKey", ""));
        call.enqueue(new Callback<List<Appeal>>() {
                         @Override
                         public void onResponse(Call<List<Appeal>> call, Response<List<Appeal>> response) {
                             swipeRefresh.setRefreshing(false);
                             progressDialog.dismiss();
                             if (response.isSuccessful()) {
                                 List<Appeal> lstAppeals = response.body();
                                 appealAdapter = new AppealAdapter(AppealActivity.this, lstAppeals);
                                 lvAppeal.setAdapter(appealAdapter);
                                 if (lstAppeals.size() == 0) {
                                     lvAppeal.setEmptyView(rlEmptyView);
                                 }
                             }
                         }

                         @Override
                         public void onFailure(Call<List<Appeal>> call, Throwable t) {
                             progressDialog.dismiss();
                             swipeRefresh.setRefreshing(false);
                         }
                     }
        );
    }

    /**
     * Any broadcast with action "mobi.obneto.service.request" reloads the list of the selected tab
     * while the screen is resumed.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reloadSelectedTab();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and removed in onPause, so broadcasts are handled only while the
        // screen is in the foreground.
        registerReceiver(mReceiver, new IntentFilter("mobi.obneto.service.request"));
    }

    @Override
    protected void onPause() {
        // Must pair with the registration in onResume; unregistering a receiver that was never
        // registered throws.
        unregisterReceiver(mReceiver);
        super.onPause();
    }
}
