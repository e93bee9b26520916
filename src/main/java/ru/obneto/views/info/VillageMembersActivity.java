/*
 * Lists the members of one village body, chosen by the integer "member_type" extra (1 to 4), and
 * opens the dialer for a tapped member. onCreate reads the type, sets the toolbar title and binds
 * the views. It then attaches the empty view, and initMembersData picks the matching API call.
 * memberType is the state that ties the title to the request, and the response list becomes the
 * adapter's data.
 */
package ru.obneto.views.info;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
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
import ru.obneto.adapters.VillageMembersAdapter;
import ru.obneto.models.VillageMember;
import ru.obneto.web.ApiFactory;
import ru.obneto.web.DomApi;

public class VillageMembersActivity extends AppCompatActivity {

    VillageMembersAdapter villageMembersAdapter;
    private List<VillageMember> memberList = new ArrayList<>();
    /**
     * Defaults to 1, matching both the intent default and the default branch of the request
     * switch.
     */
    int memberType = 1;

    @BindView(R.id.lvMembers)
    ListView lvMembers;

    @BindView(R.id.empty_view)
    LinearLayout empty_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village_members);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        memberType = getIntent().getIntExtra("member_type", 1);
        // A type outside 1 to 4 keeps the layout's title but still loads the management list
        // through the default branch.
        switch (memberType) {
            case 4:
                getSupportActionBar().setTitle("Совет");
                break;
            case 3:
                getSupportActionBar().setTitle("Счётная комиссия");
                break;
            case 2:
                getSupportActionBar().setTitle("Ревизионная комиссия");
                break;
            case 1:
                getSupportActionBar().setTitle("Правление");
                break;
        }
        ButterKnife.bind(this);
        // ListView shows the empty view while it has no adapter or an empty one. This covers the
        // time before the response and any failed request.
        lvMembers.setEmptyView(empty_view);
        initMembersData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Taps are only possible once the adapter is set. A member with a phone, on a device that has
     * a telephony radio, opens the dialer prefilled with the number. The call is not placed, so
     * ACTION_DIAL needs no permission.
     */
    @OnItemClick(R.id.lvMembers)
    void onItemClick(int position) {
        VillageMember item = villageMembersAdapter.getItem(position);
        if (item.getPhone() != null) {
            TelephonyManager telMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            int phoneType = telMgr.getPhoneType();
            if (phoneType != TelephonyManager.PHONE_TYPE_NONE) {
                // A "+" is prefixed, so the phone is expected to be stored without one; digits 123
                // become tel:+123.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+" + item.getPhone())));
            }
        }
    }

    private void initMembersData() {
        DomApi api = ApiFactory.getApi();
        SharedPreferences preferences = getSharedPreferences("Dom", MODE_PRIVATE);
        Call<List<VillageMember>> call;
        // Case 1 and the default branch both request the management list.
        switch (memberType) {
            case 4:
                call = api.villageCouncil(preferences.getString("ApiKey", ""));
                break;
            case 3:
                call = api.villageAudit(preferences.getString("ApiKey", ""));
                break;
            case 2:
                call = api.villageRevision(preferences.getString("ApiKey", ""));
                break;
            case 1:
                call = api.villageManagement(preferences.getString("ApiKey", ""));
                break;
            default:
                call = api.villageManagement(preferences.getString("ApiKey", ""));
                break;
        }

        call.enqueue(new Callback<List<VillageMember>>() {
            @Override
            public void onResponse(Call<List<VillageMember>> call, Response<List<VillageMember>> response) {
                if (response.isSuccessful()) {
                    // The response list replaces memberList, and a new adapter is built around it
                    // each time.
                    memberList = response.body();

                    villageMembersAdapter = new VillageMembersAdapter(VillageMembersActivity.this, memberList);
                    lvMembers.setAdapter(villageMembersAdapter);
                }
            }

            @Override
            public void onFailure(Call<List<VillageMember>> call, Throwable t) {

            }
        });
    }
}
