package ru.obneto.views.info;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.obneto.R;
import ru.obneto.adapters.StuffAdapter;
import ru.obneto.models.Stuff;
import ru.obneto.web.ApiFactory;
import ru.obneto.web.DomApi;

/**
 * The management company's staff with their positions, phones, e-mails and working hours.
 */
public class CompanyContactsActivity extends AppCompatActivity {

    StuffAdapter stuffAdapter;

    ListView lvStuff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_contacts);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.company_contacts_title);
        ButterKnife.bind(this);
        initStuff();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    private void initStuff() {
        DomApi api = ApiFactory.getApi();
        SharedPreferences preferences = getSharedPreferences("Dom", MODE_PRIVATE);
        api.villageStuff(preferences.getString("ApiKey", "")).enqueue(new Callback<List<Stuff>>() {
            @Override
            public void onResponse(Call<List<Stuff>> call, Response<List<Stuff>> response) {
                if (response.isSuccessful()) {
                    stuffAdapter = new StuffAdapter(CompanyContactsActivity.this, response.body());
                    lvStuff.setAdapter(stuffAdapter);
                }
            }

            @Override
            public void onFailure(Call<List<Stuff>> call, Throwable t) {

            }
        });
    }
}
