/*
 * Shows the form for sending a reading of one meter and posts it to the server. onCreate reads the
 * Counter parcelable from the Intent and uses its type code to choose the title, icon, unit and
 * how many input fields to show, then calls initRange to ask the server which days of the month
 * readings are accepted. ButterKnife.bind wires the send button to sendCounters through
 * SendCounterActivity_ViewBinding. sendCounters posts the entered values and either closes the
 * screen with RESULT_OK or shows an alert. Both requests read the API key from the "Dom"
 * preferences and update views in Retrofit callbacks, which on Android run on the main thread.
 */
package ru.obneto.views.counters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.obneto.R;
import ru.obneto.models.Counter;
import ru.obneto.web.ApiFactory;
import ru.obneto.web.DomApi;

public class SendCounterActivity extends AppCompatActivity {

    @BindView(R.id.tvName)
    protected TextView tvName;
    @BindView(R.id.ivType)
    protected ImageView ivType;
    @BindView(R.id.etNewValue1)
    protected EditText etNewValue1;
    @BindView(R.id.etNewValue2)
    protected EditText etNewValue2;
    @BindView(R.id.etNewValue3)
    protected EditText etNewValue3;
    @BindView(R.id.tvRange)
    TextView tvRange;
    @BindView(R.id.btnSend)
    protected Button btnSend;

    /**
     * Set once in onCreate from the Intent extra; its type picks the layout choices and its id
     * goes into every send request.
     */
    private Counter counter;
    /**
     * Unit label picked from the type code in onCreate; types 4 and 5 and unknown codes leave it
     * empty.
     */
    private String unit = "";
    /**
     * Not cancelable, so the user cannot dismiss it while a send is pending; sendCounters shows it
     * and both send callbacks dismiss it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_counter);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Must run after setContentView, because the bound views are looked up in the inflated
        // layout and are used by everything below.
        ButterKnife.bind(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading_data));
        progressDialog.setCancelable(false);

        // The caller must put a parcelable Counter under the key "Counter"; everything after this
        // line reads it.
        counter = getIntent().getExtras().getParcelable("Counter");

        // Type codes 0 to 5 each get a title and an icon, and only type 0 gets the "T1" hint; any
        // other code keeps the layout's defaults.
        if (counter.getType() == 0) {
            tvName.setText("Электроэнергия");
            etNewValue1.setHint("T1");
            ivType.setImageResource(R.drawable.counter0);
        }
        if (counter.getType() == 1) {
            tvName.setText("Горячее водоснабжение");
            ivType.setImageResource(R.drawable.counter1);
        }
        if (counter.getType() == 2) {
            tvName.setText("Холодное водоснабжение");
            ivType.setImageResource(R.drawable.counter2);
        }
        if (counter.getType() == 3) {
            tvName.setText("Газ");
            ivType.setImageResource(R.drawable.counter3);
        }
        if (counter.getType() == 4) {
            tvName.setText("Водоотведение");
            ivType.setImageResource(R.drawable.counter4);
        }
        if (counter.getType() == 5) {
            tvName.setText("Тепло");
            ivType.setImageResource(R.drawable.counter5);
        }

        // Electricity meters take up to three tariff values
        if (counter.getType() == 0) {
            unit = "кВт/ч";
            // Only type 0 makes the second and third fields visible; sendCounters still reads
            // their text for every type.
            etNewValue2.setVisibility(View.VISIBLE);
            etNewValue3.setVisibility(View.VISIBLE);
        }

        if (counter.getType() == 1) {
            unit = "м3";
        }

        if (counter.getType() == 2) {
            unit = "м3";
        }

        if (counter.getType() == 3) {
            unit = "м3";
        }

        // Called last, so the bound views exist before the range request can answer.
        initRange();
    }

    /**
     * Requests the accepted reading days and shows them in tvRange, or hides it on "0;0" or on
     * failure; a non-successful response leaves tvRange as the layout set it.
     */
    private void initRange() {
        DomApi service = ApiFactory.getApi();
        // An empty key is used when none is stored, and the request is still sent.
        String apiKey = getSharedPreferences("Dom",
                Context.MODE_PRIVATE).getString("ApiKey", "");

        Call<String> call = service.countersRange(apiKey);

        call.enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    // The server answers "from;to" days of month, "0;0" means no restriction
                    if (!response.body().equals("0;0")) {
                        tvRange.setVisibility(View.VISIBLE);
                        String[] counter_range = response.body().split(";");
                        // For a body "20;25" the parts are "20" and "25", and both are placed into
                        // the sentence shown to the user.
                        tvRange.setText("Показания принимаются с " + counter_range[0] + " по " + counter_range[1] + " число");
                    }
                    else {
                        tvRange.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                tvRange.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishes on the toolbar's up arrow, enabled in onCreate, and still passes the item to
        // super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only the first field is required, so the second and third may be sent empty.
     */
    @OnClick(R.id.btnSend)
    public void sendCounters() {
        if (etNewValue1.getText().toString().isEmpty()) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.app_name)
                    .setMessage("Пожалуйста, введите показания счетчика")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert).show();
            return;
        }

        // The button is disabled and the dialog shown before the request is queued, so a second
        // tap cannot send a duplicate while one is pending; both callbacks undo this.
        progressDialog.show();
        btnSend.setEnabled(false);

        DomApi service = ApiFactory.getApi();
        SharedPreferences prefs = getSharedPreferences("Dom",
                Context.MODE_PRIVATE);

        String apiKey = prefs.getString("ApiKey", "");

        // Values go into the body as the text typed, without numeric parsing, next to the counter
        // id.
        JsonObject body = new JsonObject();
        body.addProperty("counter_id", counter.getId());
        body.addProperty("value1", etNewValue1.getText().toString());
        body.addProperty("value2", etNewValue2.getText().toString());
        body.addProperty("value3", etNewValue3.getText().toString());

        Call<ResponseBody> call = service.sendCounters(body, apiKey);

        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.dismiss();
                btnSend.setEnabled(true);
                if (response.isSuccessful()) {
                    // Returns RESULT_OK with an Intent that has no extras to the activity that
                    // started this one.
                    setResult(RESULT_OK, new Intent());
                    finish();
                }
                else {
                    // 405 carries a server-side explanation in the error body
                    if (response.code() == 405) {
                        try {
                            // Expects an error body such as {"message": "..."} and shows that
                            // text; if reading the body throws IOException, only a stack trace is
                            // printed and no dialog appears.
                            JSONObject error = new JSONObject(response.errorBody().string());

                            new AlertDialog.Builder(SendCounterActivity.this)
                                    .setTitle(R.string.app_name)
                                    .setMessage(error.getString("message"))
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {

                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that is not JSON or has no message gets the generic message.
                            onFailure(call, e);
                        }
                    }
                    else {
                        // Every other unsuccessful code shows the generic error string resource.
                        new AlertDialog.Builder(SendCounterActivity.this)
                                .setTitle(R.string.app_name)
                                .setMessage(R.string.error_send_counter)
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reached on network or conversion failure and from the JSON fallback above.
                btnSend.setEnabled(true);
                progressDialog.dismiss();
                new AlertDialog.Builder(SendCounterActivity.this)
                        .setTitle(R.string.app_name)
                        .setMessage(R.string.error_send_counter)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
            }
        });
    }

}
