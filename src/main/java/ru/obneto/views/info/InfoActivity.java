/*
 * Shows the information sections available for the stored API key and opens a matching screen when
 * a row is tapped. onCreate binds the views and then starts two asynchronous requests, each using
 * the "ApiKey" string from the "Dom" preferences. One request fetches a logo URL, which Picasso
 * loads into imageLogo. The other fetches a JSON array of section keys that decides which MenuItem
 * rows are built. Each row carries an integer type, and onItemClick maps that type to a target
 * activity, adding a "document_type" or "member_type" extra that the target reads.
 */
package ru.obneto.views.info;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.obneto.R;
import ru.obneto.adapters.VillageInfoAdapter;
import ru.obneto.models.MenuItem;
import ru.obneto.web.ApiFactory;
import ru.obneto.web.DomApi;

public class InfoActivity extends AppCompatActivity {

    /**
     * Stays null until a successful section response creates it.
     */
    VillageInfoAdapter villageInfoAdapter;
    /**
     * Rows in display order, with the contacts row first; a response only appends to this list.
     */
    private List<MenuItem> menuItems = new ArrayList<>();

    @BindView(R.id.lvInfo)
    ListView lvInfo;

    @BindView(R.id.imageLogo)
    ImageView imageLogo;

    /**
     * ButterKnife.bind must run before initInfo and initLogo, because their callbacks write into
     * lvInfo and imageLogo. getSupportActionBar depends on the toolbar installed just above it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village_info);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ButterKnife.bind(this);
        initInfo();
        initLogo();
    }

    /**
     * The response decides the logo's visibility: VISIBLE on success, GONE on an error status so
     * the space collapses, and INVISIBLE on a network failure so the space is kept.
     */
    private void initLogo() {

        DomApi api = ApiFactory.getApi();
        SharedPreferences preferences = getSharedPreferences("Dom", MODE_PRIVATE);
        // A missing key falls back to an empty string, so the request is sent either way.
        api.logo(preferences.getString("ApiKey", "")).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful()) {
                    imageLogo.setVisibility(View.VISIBLE);
                    // The body is read as a JSON string holding the image URL, and Picasso loads
                    // it asynchronously into the view.
                    Picasso.get().load(response.body().getAsString()).into(imageLogo);
                } else {
                    imageLogo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                imageLogo.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * The response array is turned into a list of strings, which is then checked for each known
     * key in a fixed order. Screen order therefore follows these checks, not the response. For
     * example, ["budget","live_rules"] yields contacts (-1), then live_rules (0), then budget (7).
     */
    private void initInfo() {
        DomApi api = ApiFactory.getApi();
        SharedPreferences preferences = getSharedPreferences("Dom", MODE_PRIVATE);
        api.companyInfo(preferences.getString("ApiKey", "")).enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                if (response.isSuccessful()) {
                    ArrayList<String> menu = new ArrayList<>();
                    // getAsString requires each element to be a JSON primitive.
                    for (int i = 0; i < response.body().size(); i++) {
                        menu.add(response.body().get(i).getAsString());
                    }

                    // Every successful response adds the contacts row, whatever keys it contains.
                    menuItems.add(new MenuItem(-1, "Контакты", "", null));

                    // Type numbers do not follow display order: the member rows 9–12 come right
                    // after the rules rows. onItemClick must use the same numbers.
                    if (menu.contains("live_rules")) {
                        menuItems.add(new MenuItem(0, "Правила проживания", "", null));
                    }
                    if (menu.contains("work_rules")) {
                        menuItems.add(new MenuItem(1, "Правила проведения работ", "", null));
                    }
                    if (menu.contains("management")) {
                        menuItems.add(new MenuItem(9, "Правление", "", null));
                    }
                    if (menu.contains("council")) {
                        menuItems.add(new MenuItem(10, "Совет", "", null));
                    }
                    if (menu.contains("audit")) {
                        menuItems.add(new MenuItem(11, "Счётная комиссия", "", null));
                    }
                    if (menu.contains("revision")) {
                        menuItems.add(new MenuItem(12, "Ревизионная комиссия", "", null));
                    }
                    if (menu.contains("common_document")) {
                        menuItems.add(new MenuItem(2, "Общие документы", "", null));
                    }
                    if (menu.contains("requisites")) {
                        menuItems.add(new MenuItem(3, "Реквизиты", "", null));
                    }
                    if (menu.contains("document")) {
                        menuItems.add(new MenuItem(4, "Учредительные документы", "", null));
                    }
                    if (menu.contains("meeting")) {
                        menuItems.add(new MenuItem(5, "Общие собрания", "", null));
                    }
                    if (menu.contains("report")) {
                        menuItems.add(new MenuItem(6, "Отчёты", "", null));
                    }
                    if (menu.contains("budget")) {
                        menuItems.add(new MenuItem(7, "Бюджет", "", null));
                    }
                    if (menu.contains("tariff")) {
                        menuItems.add(new MenuItem(8, "Тарифы на въезд транспорта", "", null));
                    }

                    // The adapter is created only after the list is complete. On failure no
                    // adapter is set and the list stays blank.
                    villageInfoAdapter = new VillageInfoAdapter(InfoActivity.this, menuItems);
                    lvInfo.setAdapter(villageInfoAdapter);
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {

            }
        });
    }

    /**
     * The Up button closes this screen; the call still falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Gets the row from the adapter and launches a screen by its type. The checks are separate
     * ifs, but each row has one type, so at most one fires. Document extras differ from row types
     * for the first three: row 0 sends 1, row 1 sends 2, row 2 sends 0. Rows 3–7 send their own
     * number.
     */
    @OnItemClick(R.id.lvInfo)
    public void onItemClick(AdapterView<?> parent, int position) {
        MenuItem item = (MenuItem) parent.getAdapter().getItem(position);
        if (item.getType() == -1) {
            startActivity(new Intent(this, CompanyContactsActivity.class));
        }
        if (item.getType() == 0) {
            Intent intent = new Intent(this, DocumentsActivity.class);
            intent.putExtra("document_type", 1);
            startActivity(intent);
        }
        if (item.getType() == 1) {
            Intent intent = new Intent(this, DocumentsActivity.class);
            intent.putExtra("document_type", 2);
            startActivity(intent);
        }
        if (item.getType() == 9) {  // Правление
            // Member rows map as 9→1, 10→4, 11→3, 12→2. These match the title and request switches
            // in VillageMembersActivity.
            Intent intent = new Intent(this, VillageMembersActivity.class);
            intent.putExtra("member_type", 1);
            startActivity(intent);
        }
        if (item.getType() == 10) {  // Совет
            Intent intent = new Intent(this, VillageMembersActivity.class);
            intent.putExtra("member_type", 4);
            startActivity(intent);
        }
        if (item.getType() == 11) {  // Счётная комиссия
            Intent intent = new Intent(this, VillageMembersActivity.class);
            intent.putExtra("member_type", 3);
            startActivity(intent);
        }
        if (item.getType() == 12) {  // Ревизионная комиссия
            Intent intent = new Intent(this, VillageMembersActivity.class);
            intent.putExtra("member_type", 2);
            startActivity(intent);
        }
        if (item.getType() == 2) {
            Intent intent = new Intent(this, DocumentsActivity.class);
            intent.putExtra("document_type", 0);
            startActivity(intent);
        }
        if (item.getType() == 3) {
            Intent intent = new Intent(this, DocumentsActivity.class);
            intent.putExtra("document_type", 3);
            startActivity(intent);
        }
        if (item.getType() == 4) {
            Intent intent = new Intent(this, DocumentsActivity.class);
            intent.putExtra("document_type", 4);
            startActivity(intent);
        }
        if (item.getType() == 5) {
            Intent intent = new Intent(this, DocumentsActivity.class);
            intent.putExtra("document_type", 5);
            startActivity(intent);
        }
        if (item.getType() == 6) {
            Intent intent = new Intent(this, DocumentsActivity.class);
            intent.putExtra("document_type", 6);
            startActivity(intent);
        }
        if (item.getType() == 7) {
            Intent intent = new Intent(this, DocumentsActivity.class);
            intent.putExtra("document_type", 7);
            startActivity(intent);
        }
        // Type 8 opens the tariff screen with no extra.
        if (item.getType() == 8) {
            startActivity(new Intent(this, TariffActivity.class));
        }
    }
}
