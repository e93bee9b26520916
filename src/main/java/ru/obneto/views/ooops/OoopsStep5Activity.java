/*
 * The final form of a multi-step flow. It checks the flat and name fields, combines them with the
 * region, locality, street, house and phone strings from the intent extras, and posts the result
 * as one JSON object. While the request runs, the button is disabled and a non-cancelable progress
 * dialog is shown; both are restored on every outcome. Only the success alert closes the screen.
 */
package ru.obneto.views.ooops;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.obneto.R;
import ru.obneto.web.ApiFactory;

/**
 * Last step of the address wizard: the flat and the user's name are sent with the ids chosen in
 * the earlier steps and the phone, as a request to connect that flat.
 */
public class OoopsStep5Activity extends AppCompatActivity {

    @BindView(R.id.btnSend)
    protected Button btnSend;
    @BindView(R.id.etFlat)
    protected EditText etFlat;
    @BindView(R.id.etName)
    protected EditText etName;

    private ProgressDialog progressDialog;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ooops_step5);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle(R.string.create_request_activity_title);
        progressDialog = new ProgressDialog(this);

        progressDialog.setMessage(getString(R.string.creating_request));
        progressDialog.setCancelable(false);
        ButterKnife.bind(this);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btnSend)
    public void createRequest() {
        // Whitespace-only input counts as empty: "   " trims to length 0 and nothing is sent. The
        // flat is checked before the name, so when both are empty only the flat message appears.
        if (etFlat.getText().toString().trim().length() == 0) {
            showMessage(R.string.ooops_need_flat, false);
            return;
        }
        if (etName.getText().toString().trim().length() == 0) {
            showMessage(R.string.ooops_need_name, false);
            return;
        }
        // getString returns null for a missing key, and addProperty then stores a JSON null for
        // that field.
        Bundle extras = getIntent().getExtras();
        JsonObject data = new JsonObject();
        data.addProperty("region", extras.getString("regionId"));
        data.addProperty("locality", extras.getString("localityId"));
        data.addProperty("street", extras.getString("streetId"));
        data.addProperty("house", extras.getString("houseId"));
        data.addProperty("flat", etFlat.getText().toString().trim());
        data.addProperty("name", etName.getText().toString().trim());
        data.addProperty("phone", extras.getString("phone"));

        // Disabling the button stops a second tap from queuing a duplicate request before the
        // first one returns.
        btnSend.setEnabled(false);
        progressDialog.show();
        ApiFactory.getApi().createFlatRequest(data).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.dismiss();
                btnSend.setEnabled(true);
                if (response.isSuccessful()) {
                    showMessage(R.string.ooops_request_sent, true);
                } else {
                    showMessage(R.string.error_create_request, false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.dismiss();
                btnSend.setEnabled(true);
                showMessage(R.string.error_create_request, false);
            }
        });
    }

    /**
     * close decides whether OK also finishes the activity. The dialog cannot be cancelled with
     * back or an outside touch, so OK is the only way to dismiss it.
     */
    private void showMessage(int message, final boolean close) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (close) {
                            finish();
                        }
                    }
                }).show();
    }
}
