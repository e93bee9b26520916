/*
 * Displays village rules text fetched with the stored API key and lets the user open an attached
 * PDF. loadRules fills tvRules, and it either stores the document id in ivPdf's tag or hides
 * ivPdf. ivPdfClick reads that tag to build the PDF address, so the tag is the only state shared
 * between the response and the tap.
 */
package ru.obneto.views.info;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.obneto.R;
import ru.obneto.web.ApiFactory;
import ru.obneto.web.DomApi;

public class RulesActivity extends AppCompatActivity {

    @BindView(R.id.tvRules)
    TextView tvRules;

    @BindView(R.id.ivPdf)
    ImageView ivPdf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village_rules);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ButterKnife.bind(this);
        loadRules();
        // Lets the text scroll inside the TextView itself. The response arrives asynchronously
        // after this line, so setting it after loadRules does not matter.
        tvRules.setMovementMethod(new ScrollingMovementMethod());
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

    private void loadRules() {

        DomApi api = ApiFactory.getApi();
        SharedPreferences preferences = getSharedPreferences("Dom", MODE_PRIVATE);
        // The body is expected to be an object holding "description" and "document_id" fields.
        api.villageRules(preferences.getString("ApiKey", "")).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    tvRules.setText(response.body().get("description").getAsString());
                    // An empty id hides the icon. Any other value becomes the tag that the click
                    // handler formats into the address.
                    if (response.body().get("document_id").getAsString().isEmpty()) {
                        ivPdf.setVisibility(View.GONE);
                    } else {
                        ivPdf.setTag(response.body().get("document_id").getAsString());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

    @OnClick(R.id.ivPdf)
    public void ivPdfClick() {
        // The document id is only known once the rules have loaded
        if (ivPdf.getTag() == null) {
            return;
        }
        String url = "https://api.vendor.example/images/store/%s.pdf";
        // The stored id fills the %s slot, so an id of 42 ends the path in 42.pdf.
        url = String.format(url, ivPdf.getTag().toString());
        // ACTION_VIEW lets the system choose an app that can open the address.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
