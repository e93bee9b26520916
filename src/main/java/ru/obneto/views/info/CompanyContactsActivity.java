/*
 * Fetches the staff list once per creation and shows it in a ListView bound by ButterKnife.
 * onCreate binds the views before initStuff starts the request, because the callback writes to
 * lvStuff. A failed or non-success request leaves the list without an adapter.
 */
package ru.obneto.views.info;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.obneto.R;
import ru.obneto.adapters.StuffAdapter;
import ru.obneto.models.Stuff;
import ru.obneto.views.UpActivity;
import ru.obneto.web.ApiFactory;

/**
 * The management company's staff with their positions, phones, e-mails and working hours.
 */
public class CompanyContactsActivity extends UpActivity {

    StuffAdapter stuffAdapter;

    @BindView(R.id.lvStuff)
    ListView lvStuff;

    public CompanyContactsActivity() {
        super(R.layout.activity_company_contacts, R.string.company_contacts_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before initStuff, so that lvStuff is already set when the
        // asynchronous response arrives.
        ButterKnife.bind(this);
        initStuff();
    }

    private void initStuff() {
        ApiFactory.getApi().villageStuff(getApiKey()).enqueue(new Callback<List<Stuff>>() {
            @Override
            public void onResponse(Call<List<Stuff>> call, Response<List<Stuff>> response) {
                if (response.isSuccessful()) {
                    // A new adapter is built from the response body each time a response succeeds,
                    // replacing any earlier one.
                    stuffAdapter = new StuffAdapter(CompanyContactsActivity.this, response.body());
                    lvStuff.setAdapter(stuffAdapter);
                }
            }

            // Network failures are ignored, and the list stays empty.
            @Override
            public void onFailure(Call<List<Stuff>> call, Throwable t) {

            }
        });
    }
}
