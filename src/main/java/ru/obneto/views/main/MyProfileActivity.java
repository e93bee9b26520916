/*
 * Requests the profile as a raw JSON object and copies its full_name, phone and email fields into
 * three text views through the show helper. Only a successful response updates the screen. An
 * error code or a network failure leaves the views as inflated, with no message.
 */
package ru.obneto.views.main;

import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.obneto.R;
import ru.obneto.views.UpActivity;
import ru.obneto.web.ApiFactory;

/**
 * The user's profile, read-only: name, phone and e-mail.
 */
public class MyProfileActivity extends UpActivity {

    public MyProfileActivity() {
        super(R.layout.activity_my_profile, R.string.title_profile);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApiFactory.getApi().loadProfile(getApiKey()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    // getAsString returns the text of a string field and the decimal form of a
                    // number field; for example, a numeric 42 shows as "42".
                    show(R.id.tvFullName, response.body().get("full_name"));
                    show(R.id.tvPhone, response.body().get("phone"));
                    show(R.id.tvEmail, response.body().get("email"));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

    // A field the profile lacks, or holds as null, shows empty.
    private void show(int viewId, JsonElement value) {
        ((TextView) findViewById(viewId)).setText(value == null || value.isJsonNull() ? "" : value.getAsString());
    }
}
