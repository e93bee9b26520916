/*
 * Shows the top-level request categories fetched from the API as a list, and opens
 * CreateRequestStep2Activity with the tapped category's id. The list fills asynchronously after
 * onCreate, and a tap does nothing useful until it has.
 */
package ru.obneto.views.request;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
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
import ru.obneto.adapters.RequestCategory1Adapter;
import ru.obneto.models.RequestCategory1;
import ru.obneto.web.ApiFactory;
import ru.obneto.web.DomApi;

public class CreateRequestStep1Activity extends AppCompatActivity {

    @BindView(R.id.lvCategory)
    protected ListView lvCategory;

    private RequestCategory1Adapter requestCategory1Adapter;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_request_step1);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle(R.string.create_request_activity_title);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.creating_request));
        progressDialog.setCancelable(false);

        // Binding follows setContentView so lvCategory can be found in the inflated layout.
        ButterKnife.bind(this);

        // Asynchronous; the list stays empty until the response arrives.
        loadCategories();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up in the toolbar finishes the screen; the item still goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The item is read from the ListView's own adapter at the tapped position, so this does not
     * depend on the requestCategory1Adapter field.
     */
    @OnItemClick(R.id.lvCategory)
    public void onItemClick(AdapterView<?> adapterView, int position) {

        RequestCategory1 requestCategory1 = (RequestCategory1)adapterView.getAdapter().getItem(position);

        Intent intent = new Intent(this, CreateRequestStep2Activity.class);
        // The id travels under the key "categoryId". CLEAR_TOP means that if a step 2 screen is
        // already in the task, every activity above it is removed before it is shown.
        intent.putExtra("categoryId", requestCategory1.getId());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Uses the API key from the "Dom" preferences, or an empty string if it is absent. On success
     * the list adapter is replaced with the returned categories; failures and non-2xx responses
     * are ignored, leaving the list empty.
     */
    public void loadCategories() {
        DomApi api = ApiFactory.getApi();
        SharedPreferences settings = getSharedPreferences("Dom", Context.MODE_PRIVATE);

        api.categorylist(settings.getString("ApiKey", "")).enqueue(new Callback<List<RequestCategory1>>() {
            @Override
            public void onResponse(@NonNull Call<List<RequestCategory1>> call, @NonNull Response<List<RequestCategory1>> response) {
                if (response.isSuccessful()) {
                    requestCategory1Adapter = new RequestCategory1Adapter(CreateRequestStep1Activity.this, response.body());
                    lvCategory.setAdapter(requestCategory1Adapter);
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<RequestCategory1>> call, @NonNull Throwable t) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
