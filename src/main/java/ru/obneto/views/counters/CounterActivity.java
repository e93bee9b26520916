/*
 * Shows the reading history of one meter and lets the user submit a new reading. onCreate takes
 * the Counter parcel from the "Counter" intent extra, binds views, styles the chart and shows the
 * verification and removal dates when the server sent them. initValues then fetches the meter's
 * readings with the stored API key and fills both the line chart and the list from the same
 * response. The floating button opens SendCounterActivity, and any return with the SEND_COUNTER
 * request code runs initValues again, so the history is reloaded after a send attempt.
 */
package ru.obneto.views.counters;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.obneto.R;
import ru.obneto.adapters.CounterValuesAdapter;
import ru.obneto.models.Counter;
import ru.obneto.utils.DateAxisValueFormatter;
import ru.obneto.web.ApiFactory;
import ru.obneto.web.DomApi;

public class CounterActivity extends AppCompatActivity {

    /**
     * Request code passed to startActivityForResult in sendCounters and matched in
     * onActivityResult to decide when to reload.
     */
    static final int SEND_COUNTER = 1;
    private Counter counter;
    private ProgressDialog progressDialog;
    /**
     * Read from the "value" field of the last element of the latest response; it keeps its
     * previous value when the array is empty or that field can't be read as a float.
     */
    private float last_value = 0;
    /**
     * Replaced with a new list on every initValues call, so a reload rebuilds the rows rather than
     * appending to them; it also backs the list adapter.
     */
    private List<Counter> counterList = new ArrayList<>();
    /**
     * Unit label handed to the list adapter; stays empty for meter types other than 1, 2 and 3.
     */
    private String unit = "";

    @BindView(R.id.chart)
    protected LineChart chart;
    @BindView(R.id.fabSend)
    protected FloatingActionButton fabSend;
    @BindView(R.id.lvValues)
    protected ListView lvValues;
    @BindView(R.id.tvVerification)
    protected TextView tvVerification;
    @BindView(R.id.tvRemoval)
    protected TextView tvRemoval;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_counter);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle(R.string.send_counters);

        // The caller must put a Counter under the "Counter" key; without extras or that key,
        // counter is unusable and the calls on it below fail.
        counter = getIntent().getExtras().getParcelable("Counter");

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.send_counters));
        progressDialog.setCancelable(false);

        // Binding must run before the chart and text fields below are touched, since they are null
        // until then.
        ButterKnife.bind(this);

        chart.getDescription().setEnabled(false);
        chart.setNoDataText("Нет данных по показаниям");
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getXAxis().setDrawGridLines(false);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getAxisRight().setDrawGridLines(false);
        chart.getAxisRight().setEnabled(false);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getAxisLeft().setTextColor(Color.LTGRAY);
        chart.getXAxis().setTextColor(Color.LTGRAY);

        // The date rows keep their layout visibility unless the server gave a non-empty date
        // string.
        if (counter.getDateVerification() != null && !counter.getDateVerification().isEmpty()) {
            tvVerification.setVisibility(View.VISIBLE);
            tvVerification.setText("Дата поверки: " + counter.getVerificationFormattedDate());
        }

        if (counter.getDateRemoval() != null && !counter.getDateRemoval().isEmpty()) {
            tvRemoval.setVisibility(View.VISIBLE);
            tvRemoval.setText("Дата годности: " + counter.getRemovalFormattedDate());
        }

        // The request is asynchronous and its callback runs on the main thread after onCreate
        // returns, so unit is already set when the list adapter is built, even though it is
        // assigned after this call.
        initValues();

        if (counter.getType() == 1) unit = "м3";
        if (counter.getType() == 2) unit = "м3";
        if (counter.getType() == 3) unit = "м3";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the blocking dialog and disables the send button until the request ends either way,
     * then turns the JSON array into chart entries and list rows. Each element is read for "date",
     * "value1", "value2" and "value3"; a JSON null reading is charted and listed as 0.
     */
    public void initValues() {
        progressDialog.show();
        fabSend.setEnabled(false);
        counterList = new ArrayList<>();

        DomApi domApi = ApiFactory.getApi();
        SharedPreferences settings = getSharedPreferences("Dom", MODE_PRIVATE);
        domApi.valuesCounter(counter.getId(), settings.getString("ApiKey", "")).enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                progressDialog.dismiss();
                fabSend.setEnabled(true);

                // A non-success response only closes the dialog and re-enables the button; chart
                // and list keep what they showed before.
                if (response.isSuccessful()) {
                    if (response.body().size() > 0) {
                        // Any failure reading this field is swallowed, so the chart and list are
                        // still built.
                        try {
                            last_value = response.body().get(response.body().size() - 1).getAsJsonObject().get("value").getAsFloat();
                        } catch (Exception e) {
                            // ignored error
                        }
                    }

                    long millis;
                    ArrayList<Entry> values = new ArrayList<>();
                    ArrayList<Entry> values2 = new ArrayList<>();
                    ArrayList<Entry> values3 = new ArrayList<>();
                    // Ends holding the timestamp of the last element, which the chart scrolls to;
                    // it stays 1 for an empty array, but then the chart is not filled anyway.
                    millis = 1;
                    for (JsonElement element : response.body()) {
                        float value1 = 0, value2 = 0, value3 = 0;
                        if (!element.getAsJsonObject().get("value1").isJsonNull()) {
                            value1 = element.getAsJsonObject().get("value1").getAsFloat();
                        }
                        if (!element.getAsJsonObject().get("value2").isJsonNull()) {
                            value2 = element.getAsJsonObject().get("value2").getAsFloat();
                        }
                        if (!element.getAsJsonObject().get("value3").isJsonNull()) {
                            value3 = element.getAsJsonObject().get("value3").getAsFloat();
                        }

                        // This local shadows the activity's counter only inside the loop; the type
                        // checks after the loop read the activity's field.
                        Counter counter = new Counter(
                                element.getAsJsonObject().get("date").getAsString(),
                                value1,
                                value2,
                                value3
                        );

                        counterList.add(counter);

                        // The X value is the reading's time in milliseconds cast to float, so all
                        // three series line up on the same dates.
                        values.add(new Entry((float) counter.getMillis(), value1));
                        values2.add(new Entry((float) counter.getMillis(), value2));
                        values3.add(new Entry((float) counter.getMillis(), value3));
                        millis = counter.getMillis();
                    }

                    chart.getXAxis().setValueFormatter(new DateAxisValueFormatter(null));

                    String name = "Показания Т1";
                    // The "Т1" label is used only for type 0, beside its Т2 and Т3 series.
                    if (counter.getType() != 0) name = "Показания";

                    // Only the first series is filled under its line; the second and third series
                    // are plain lines.
                    LineDataSet set1 = new LineDataSet(values, name);
                    set1.setColor(Color.rgb(39, 174, 96));
                    set1.setDrawCircles(false);
                    set1.setDrawValues(false);
                    set1.setDrawFilled(true);
                    // The fill drawable is applied only from API 18 up; older devices get the
                    // library's default fill.
                    if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        set1.setFillDrawable(ContextCompat.getDrawable(CounterActivity.this, R.drawable.chart_fill));
                    }

                    LineDataSet set2 = new LineDataSet(values2, "Показания Т2");
                    set2.setColor(Color.rgb(174, 39, 96));
                    set2.setDrawCircles(false);
                    set2.setDrawValues(false);

                    LineDataSet set3 = new LineDataSet(values3, "Показания Т3");
                    set3.setColor(Color.rgb(39, 96, 174));
                    set3.setDrawCircles(false);
                    set3.setDrawValues(false);

                    LineData data = new LineData();
                    data.addDataSet(set1);

                    // Only type 0 meters plot the second and third tariff series; other types show
                    // the first series alone.
                    if (counter.getType() == 0) {
                        data.addDataSet(set2);
                        data.addDataSet(set3);
                    }
                    data.setValueTextSize(11f);
                    data.setValueTextColor(Color.WHITE);

                    // With an empty response the chart gets no data and shows its no-data text
                    // instead of an empty plot.
                    if (counterList.size() > 0) {
                        chart.setData(data);
                        chart.highlightValues(null);
                        chart.invalidate();
                        // Limits the visible window to 30 days: 30 × 24 × 60 × 60 × 1000 =
                        // 2,592,000,000 ms, matching the millisecond X values.
                        chart.setVisibleXRangeMaximum(30 * 24 * 60 * 60 * 1000f);
                        // Scrolls so the most recent reading is in view.
                        chart.moveViewToX(millis);
                    }

                    // Set even when the response is empty, so a reload with no rows clears the
                    // list.
                    lvValues.setAdapter(new CounterValuesAdapter(CounterActivity.this, counterList, unit));
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                // On a network failure the button comes back and the old chart and list stay as
                // they were.
                fabSend.setEnabled(true);
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Hands the same Counter to the sending screen and waits for its result so the history can be
     * refreshed.
     */
    @OnClick(R.id.fabSend)
    public void sendCounters() {
        Intent intent = new Intent(this, SendCounterActivity.class);
        intent.putExtra("Counter", counter);
        startActivityForResult(intent, SEND_COUNTER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // The result code is not checked, so the history reloads even when the user backs out
        // without sending.
        if (requestCode == SEND_COUNTER) {
            initValues();
        }
    }

}
