/*
 * Runs the second step of request creation. onCreate sets up the toolbar with an up button, finds
 * the subcategory list and starts loadSubcategories with the categoryId extra. The load reads the
 * saved ApiKey from the "Dom" preferences and queries the API asynchronously. On a successful
 * response it fills the list with a RequestCategory2Adapter over the returned items. Tapping the
 * up button finishes the activity.
 */
package ru.obneto.views.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.obneto.R;
import ru.obneto.adapters.RequestCategory2Adapter;
import ru.obneto.models.RequestCategory2;
import ru.obneto.web.ApiFactory;
import ru.obneto.web.DomApi;

/**
 * Second step of request creation. Lists the subcategories of the category chosen in step 1,
 * given as the "categoryId" extra.
 */
public class CreateRequestStep2Activity extends AppCompatActivity {

    private ListView lvSubcategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_request_step2);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle(R.string.create_request_activity_title);

        lvSubcategory = findViewById(R.id.lvSubcategory);

        // A missing extra yields -1, which is still sent to the server as the category id.
        loadSubcategories(getIntent().getIntExtra("categoryId", -1));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // After finish() the call still falls through to the superclass, whose return value is
            // used for every item, the home item included.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * After a failure or an unsuccessful response the list stays empty.
     */
    public void loadSubcategories(int categoryId) {
        DomApi api = ApiFactory.getApi();
        // An absent key becomes an empty string, so the request is still sent, with an empty key.
        SharedPreferences settings = getSharedPreferences("Dom", Context.MODE_PRIVATE);

        api.subcategorylist(categoryId, settings.getString("ApiKey", "")).enqueue(new Callback<List<RequestCategory2>>() {
            @Override
            public void onResponse(@NonNull Call<List<RequestCategory2>> call, @NonNull Response<List<RequestCategory2>> response) {
                // The client's callback executor posts to the main thread, so the list can be
                // touched here directly. An unsuccessful status leaves whatever adapter the list
                // had.
                if (response.isSuccessful()) {
                    lvSubcategory.setAdapter(new RequestCategory2Adapter(CreateRequestStep2Activity.this, response.body()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<RequestCategory2>> call, @NonNull Throwable t) {
            }
        });
    }
}
