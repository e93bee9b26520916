/*
 * Shows the tenant's requests in a list that is filled from one of two server calls, the active
 * list or the archive. Both calls are authorized by the "ApiKey" string kept in the "Dom"
 * preferences. onCreate binds the views, prepares a shared progress dialog, starts a lookup of the
 * dispatcher's phone and loads the active list. Every later reload goes through reloadSelectedTab
 * or the tab listener, which pick the call by tab position. Each load replaces the adapter with a
 * new one built from the response, and the last started call is kept in requestsCall so onDestroy
 * can cancel it.
 */
package ru.obneto.views.request;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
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
import ru.obneto.adapters.RequestAdapter;
import ru.obneto.models.Request;
import ru.obneto.web.ApiFactory;
import ru.obneto.web.DomApi;

/**
 * Lists the tenant's service requests. Tab position 0 shows the active list and any other tab
 * shows the archive. The list reloads on pull-to-refresh, on tab change, on return from the create
 * screen and on each broadcast while the screen is shown.
 */
public class RequestActivity extends AppCompatActivity {

    @BindView(R.id.lvRequest)
    ListView lvRequest;
    /**
     * Rebuilt on each successful load; no instance is reused between loads.
     */
    RequestAdapter requestAdapter;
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
     * Any broadcast reloads the list of the selected tab.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reloadSelectedTab();
        }
    };
    /**
     * The dispatcher's number from loadInfo. It stays null until that response arrives, and also
     * when the server gives none.
     */
    String dispatcher_phone;
    /**
     * Shared by both list loads. It is shown when a load starts and dismissed in that load's
     * response or failure callback.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds only the most recently started list call. Starting a new load overwrites it, so
     * earlier calls can no longer be cancelled from here.
     */
    private Call<List<Request>> requestsCall;

    @OnClick(R.id.fabNew)
    public void fabNewClicked() {
        // Request code 1 is the value onActivityResult checks before reloading the list.
        startActivityForResult(new Intent(this, CreateRequestActivity.class), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so the list reloads even when the create screen was left
        // without saving.
        if (requestCode == 1) {
            reloadSelectedTab();
        }
    }

    @OnClick(R.id.fabCall)
    public void fabCallClicked() {
        // Unlike btnCallClick, this does not check dispatcher_phone; loadInfo hides this button
        // when the server gives no phone. Any exception thrown here is caught and dropped, so the
        // press then does nothing.
        try {
            TelephonyManager tel = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
            int phoneType = tel.getPhoneType();
            // A device with no phone radio reports PHONE_TYPE_NONE and gets no dialer.
            if (phoneType != TelephonyManager.PHONE_TYPE_NONE) {
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", dispatcher_phone, null)));
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request);
        //Устанавливаем тулбар
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle(R.string.app_name);
        // Binding must run before the listener setup and the loads below, which use swipeRefresh,
        // fabCall, tabLayout and the list.
        ButterKnife.bind(this);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadSelectedTab();
            }
        });
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading_data));
        // Because it is not cancelable, the dialog stays up until a load's callback dismisses it.
        progressDialog.setCancelable(false);
        loadInfo();
        // The first load is the active list, matching tab position 0. It runs before the tab
        // listener is attached.
        initRequests();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the active list; any other position loads the archive.
                if (tab.getPosition() == 0) {
                    initRequests();
                } else {
                    initRequestsArchive();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the tab already shown does nothing; pull-to-refresh reloads it instead.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void loadInfo() {
        DomApi api = ApiFactory.getApi();
        SharedPreferences sharedPreferences = getSharedPreferences("Dom", Context.MODE_PRIVATE);
        // A missing key is sent as an empty string.
        Call<JsonObject> call = api.objectName(sharedPreferences.getString("ApiKey", ""));

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    // A JSON null or missing phone leaves dispatcher_phone null and hides the call
                    // button. A failed request leaves it visible.
                    if (response.body().has("dispatcher") && !response.body().get("dispatcher").isJsonNull()) {
                        dispatcher_phone = response.body().get("dispatcher").getAsString();
                    }
                    if (dispatcher_phone == null) fabCall.hide();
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
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
        }
        // The switch has no break, so control still reaches this check after the home case. Both
        // paths then pass the item on to the superclass.
        if (item.getItemId() == R.id.create_request) {
            Intent intent = new Intent(this, CreateRequestStep1Activity.class);
            // Started without a request code, so coming back from this screen does not trigger the
            // reload in onActivityResult.
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @OnItemClick(R.id.lvRequest)
    public void onItemClick(AdapterView<?> parent, int position) {
        // The item comes from the current adapter, so the position indexes the list of the last
        // successful load.
        Request request = (Request) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this, RequestDetailsActivity.class);
        // The details screen finds the request by the "RequestId" extra.
        intent.putExtra("RequestId", request.getId());
        startActivity(intent);
    }

    @OnClick(R.id.btnCall)
    public void btnCallClick() {
        TelephonyManager tel = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
        int phoneType = tel.getPhoneType();
        // Until the dispatcher's phone has loaded, or when there is none, the press does nothing.
        if (phoneType != TelephonyManager.PHONE_TYPE_NONE && dispatcher_phone != null) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", dispatcher_phone, null)));
        }
    }

    private void initRequestsArchive() {
        // The dialog and the pull-to-refresh spinner both stay visible until one of the callbacks
        // below clears them.
        progressDialog.show();
        swipeRefresh.setRefreshing(true);
        DomApi api = ApiFactory.getApi();
        SharedPreferences sharedPreferences = getSharedPreferences("Dom", Context.MODE_PRIVATE);
        // Overwriting requestsCall means only this call is cancelled if the screen is destroyed.
        requestsCall = api.requestArchive(sharedPreferences.getString("ApiKey", ""));
        requestsCall.enqueue(new Callback<List<Request>>() {
            @Override
            public void onResponse(Call<List<Request>> call, Response<List<Request>> response) {
                swipeRefresh.setRefreshing(false);
                progressDialog.dismiss();
                // A non-successful response clears both spinners but leaves the previous list on
                // screen.
                if (response.isSuccessful()) {
                    List<Request> requests = response.body();
                    requestAdapter = new RequestAdapter(RequestActivity.this, requests);
                    lvRequest.setAdapter(requestAdapter);

                    // Once set, the empty view stays attached to the list. ListView shows it
                    // whenever the current adapter is empty and hides it otherwise.
                    if (requests.size() == 0) {
                        lvRequest.setEmptyView(rlEmptyView);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Request>> call, Throwable t) {
                progressDialog.dismiss();
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Reloads the list that the selected tab shows.
     */
    private void reloadSelectedTab() {
        // getSelectedTabPosition returns -1 when no tab is selected, and that case also falls to
        // the archive branch.
        if (tabLayout.getSelectedTabPosition() == 0) {
            initRequests();
        } else {
            initRequestsArchive();
        }
    }

    private void initRequests() {
        // Same flow as initRequestsArchive, but it calls the active-list endpoint.
        progressDialog.show();
        swipeRefresh.setRefreshing(true);
        DomApi api = ApiFactory.getApi();
        SharedPreferences sharedPreferences = getSharedPreferences("Dom", Context.MODE_PRIVATE);
        requestsCall = api.requestList(sharedPreferences.getString("ApiKey", ""));
        requestsCall.enqueue(new Callback<List<Request>>() {
            @Override
            public void onResponse(Call<List<Request>> call, Response<List<Request>> response) {
                swipeRefresh.setRefreshing(false);
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    List<Request> requests = response.body();
                    requestAdapter = new RequestAdapter(RequestActivity.this, requests);
                    lvRequest.setAdapter(requestAdapter);

                    if (requests.size() == 0) {
                        lvRequest.setEmptyView(rlEmptyView);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Request>> call, Throwable t) {
                progressDialog.dismiss();
                swipeRefresh.setRefreshing(false);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and unregistered in onPause. The action string must match the
        // sender's exactly.
        registerReceiver(mReceiver, new IntentFilter("mobi.obneto.service.request"));
    }

    @Override
    protected void onPause() {
        unregisterReceiver(mReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A load still in flight is cancelled, and its dialog closes with the screen.
        if (requestsCall != null) requestsCall.cancel();
        progressDialog.dismiss();
        super.onDestroy();
    }

}
