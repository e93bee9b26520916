/*
 * Shows one service request fetched from the server by the id passed in the launching intent, and
 * lets the user open its chat or submit a rating. onCreate sets up the toolbar and a
 * non-cancelable progress dialog, binds the annotated views, then starts an asynchronous details
 * call. That call's callback fills the labels, chooses which rating controls to show and loads up
 * to six photos. The loaded request is kept in a field that the chat and rate handlers both read,
 * so they need that callback to have succeeded first. Rating posts the chosen value, then thanks
 * the user and closes the screen on success.
 */
package ru.obneto.views.request;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.obneto.R;
import ru.obneto.models.Request;
import ru.obneto.web.ApiFactory;
import ru.obneto.web.DomApi;

public class RequestDetailsActivity extends AppCompatActivity {
    /**
     * These views are filled when ButterKnife.bind runs in onCreate; they stay null until then, so
     * nothing may touch them earlier.
     */
    @BindView(R.id.lblNumber) TextView lblNumber;
    @BindView(R.id.lblCategory1) TextView lblCategory1;
    @BindView(R.id.lblCategory2) TextView lblCategory2;
    @BindView(R.id.lblDate) TextView lblDate;
    @BindView(R.id.lblRate) TextView lblRate;
    @BindView(R.id.rbRate) RatingBar rbRate;
    @BindView(R.id.lblDescription) TextView lblDescription;
    /**
     * Each of the six image views is made visible only when the matching image id on the loaded
     * request is non-null and non-empty.
     */
    @BindView(R.id.ivAdvertPhoto1) protected ImageView ivAdvertPhoto1;
    @BindView(R.id.ivAdvertPhoto2) protected ImageView ivAdvertPhoto2;
    @BindView(R.id.ivAdvertPhoto3) protected ImageView ivAdvertPhoto3;
    @BindView(R.id.ivAdvertStuffPhoto1) protected ImageView ivAdvertStuffPhoto1;
    @BindView(R.id.ivAdvertStuffPhoto2) protected ImageView ivAdvertStuffPhoto2;
    @BindView(R.id.ivAdvertStuffPhoto3) protected ImageView ivAdvertStuffPhoto3;
    @BindView(R.id.btnRate) Button btnRate;

    /**
     * One dialog instance serves both the details load and the rating call, and each of their
     * callbacks dismisses it.
     */
    private ProgressDialog progressDialog;

    /**
     * Null until the details call succeeds; from then on btnChatClicked and the rating dialog read
     * its id.
     */
    private Request request;

    /**
     * Kept in a field so onDestroy can cancel the load if the screen closes before the response
     * arrives.
     */
    private Call<Request> detailsCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind below, because binding looks the views up
        // in the window's decor view.
        setContentView(R.layout.activity_request_details);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle(R.string.create_request_activity_title);

        // Created once and reused; its message is replaced before each show.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.creating_request));
        progressDialog.setCancelable(false);

        ButterKnife.bind(this);

        // If the intent has no RequestId extra, -1 is passed on and sent to the server as the id.
        initRequestDetails(getIntent().getExtras().getInt("RequestId", -1));
    }

    private void initRequestDetails(int requestId){
        DomApi api = ApiFactory.getApi();
        progressDialog.setMessage(getString(R.string.loading_data));
        progressDialog.show();
        // The API key is read from the private Dom preferences on every call and sent along with
        // the request id.
        detailsCall = api.requestDetails(requestId, getSharedPreferences("Dom", Context.MODE_PRIVATE).getString("ApiKey", ""));
        // Retrofit runs the call off the main thread and delivers onResponse or onFailure back on
        // it, so the callbacks may touch views directly.
        detailsCall.enqueue(new Callback<Request>() {
            @Override
            public void onResponse(Call<Request> call, Response<Request> response) {
                progressDialog.dismiss();
                // A non-2xx response only closes the dialog; the labels stay as the layout left
                // them and no message is shown.
                if (response.isSuccessful()) {
                    lblNumber.setText(response.body().getNumber());
                    lblCategory1.setText(response.body().getCategory1());
                    lblCategory2.setText(response.body().getCategory2());
                    lblDate.setText(response.body().getFormattedCreateDate());
                    lblDescription.setText(response.body().getDescription());
                    // From here on btnChatClicked and the rate dialog can use the request.
                    request = response.body();

                    // Two overlapping checks choose the rating controls. Example: status 2 with
                    // rating 4 shows the bar set to 4 and hides the button; status 2 with rating 0
                    // shows the button; status 3 with rating 0 shows the button through this first
                    // check alone; status 3 with rating 5 shows neither; status 0 or 1 shows
                    // nothing.
                    if (request.getStatus() > 1 && request.getRating() == 0) {
                        btnRate.setVisibility(View.VISIBLE);
                    }

                    if (request.getStatus() == 2) {
                        if (request.getRating() > 0) {
                            lblRate.setVisibility(View.VISIBLE);
                            rbRate.setVisibility(View.VISIBLE);
                            rbRate.setRating(request.getRating());
                            btnRate.setVisibility(View.GONE);
                        } else {
                            btnRate.setVisibility(View.VISIBLE);
                        }
                    }

                    // All six image ids are handled the same way. A null or empty id leaves its
                    // view untouched. Otherwise the URL is built from the base URL and the id,
                    // asking for an 800x600 cropped JPEG, and Picasso loads it asynchronously into
                    // the view.
                    if (request.getImage1Id() != null && !request.getImage1Id().isEmpty()) {
                        String url = String.format("%s/images/store/%s.jpg?width=800&height=600&mode=crop&scale=both", ApiFactory.getBaseUrl("https://api.housing-app.example"), request.getImage1Id());
                        Picasso.get().load(url).into(ivAdvertPhoto1);
                        ivAdvertPhoto1.setVisibility(View.VISIBLE);
                    }
                    if (request.getImage2Id() != null && !request.getImage2Id().isEmpty()) {
                        String url = String.format("%s/images/store/%s.jpg?width=800&height=600&mode=crop&scale=both", ApiFactory.getBaseUrl("https://api.housing-app.example"), request.getImage2Id());
                        Picasso.get().load(url).into(ivAdvertPhoto2);
                        ivAdvertPhoto2.setVisibility(View.VISIBLE);
                    }
                    if (request.getImage3Id() != null && !request.getImage3Id().isEmpty()) {
                        String url = String.format("%s/images/store/%s.jpg?width=800&height=600&mode=crop&scale=both", ApiFactory.getBaseUrl("https://api.housing-app.example"), request.getImage3Id());
                        Picasso.get().load(url).into(ivAdvertPhoto3);
                        ivAdvertPhoto3.setVisibility(View.VISIBLE);
                    }
                    if (request.getStuffImage1Id() != null && !request.getStuffImage1Id().isEmpty()) {
                        String url = String.format("%s/images/store/%s.jpg?width=800&height=600&mode=crop&scale=both", ApiFactory.getBaseUrl("https://api.housing-app.example"), request.getStuffImage1Id());
                        Picasso.get().load(url).into(ivAdvertStuffPhoto1);
                        ivAdvertStuffPhoto1.setVisibility(View.VISIBLE);
                    }
                    if (request.getStuffImage2Id() != null && !request.getStuffImage2Id().isEmpty()) {
                        String url = String.format("%s/images/store/%s.jpg?width=800&height=600&mode=crop&scale=both", ApiFactory.getBaseUrl("https://api.housing-app.example"), request.getStuffImage2Id());
                        Picasso.get().load(url).into(ivAdvertStuffPhoto2);
                        ivAdvertStuffPhoto2.setVisibility(View.VISIBLE);
                    }
                    if (request.getStuffImage3Id() != null && !request.getStuffImage3Id().isEmpty()) {
                        String url = String.format("%s/images/store/%s.jpg?width=800&height=600&mode=crop&scale=both", ApiFactory.getBaseUrl("https://api.housing-app.example"), request.getStuffImage3Id());
                        Picasso.get().load(url).into(ivAdvertStuffPhoto3);
                        ivAdvertStuffPhoto3.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<Request> call, Throwable t) {
                // A network error only closes the dialog, leaving the screen unfilled without any
                // message.
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow finishes the activity; the item is still passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returning true lets the options menu show even though nothing is inflated into it.
        return true;
    }

    @OnClick(R.id.btnChat)
    public void btnChatClicked() {
        // Until the request has loaded there is no chat to open.
        if (request == null) return;
        // The chat screen gets the request id under the same RequestId key that this activity
        // reads in onCreate.
        Intent intent = new Intent(this, RequestChatActivity.class);
        intent.putExtra("RequestId", request.getId());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // A load still in flight is cancelled, and its dialog closes with the screen.
        detailsCall.cancel();
        progressDialog.dismiss();
        super.onDestroy();
    }

    @OnClick(R.id.btnRate)
    public void btnRateClicked() {
        // The dialog uses its own layout with a separate rating bar. The local rbRate shadows the
        // field, so the value sent comes from the dialog, not from the bar on the screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout layout = (LinearLayout)getLayoutInflater().inflate(R.layout.dialog_rate_request, null);
        RatingBar rbRate = layout.findViewById(R.id.rbRate);

        builder.setTitle("Оценить работу");
        builder.setView(layout);

        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        DomApi api = ApiFactory.getApi();
                        SharedPreferences prefs = getSharedPreferences("Dom", Context.MODE_PRIVATE);
                        JsonObject json = new JsonObject();
                        // The bar's progress value goes into the JSON body as the rating property.
                        json.addProperty("rating", rbRate.getProgress());
                        // The rating call runs asynchronously. This handler returns at once, and
                        // the choice dialog is dismissed right after the call is enqueued.
                        api.rateRequest(request.getId(), prefs.getString("ApiKey", ""), json).enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                progressDialog.dismiss();
                                if (response.isSuccessful()) {
                                    // On success a thank-you dialog appears, and its button
                                    // finishes the activity, so the screen closes once the rating
                                    // is accepted.
                                    new AlertDialog.Builder(RequestDetailsActivity.this)
                                            .setTitle("")
                                            .setMessage(R.string.thanks_rate_request)
                                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    finish();
                                                }
                                            })
                                            .setIcon(android.R.drawable.ic_dialog_alert)
                                            .show();
                                } else {
                                    try {
                                        // The error body is read once, only for the log. An
                                        // IOException while reading it is printed, and the error
                                        // dialog still shows.
                                        Log.e("LOG", "Retrofit Response: " + response.errorBody().string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    new AlertDialog.Builder(RequestDetailsActivity.this)
                                            .setTitle(R.string.app_name)
                                            .setMessage(R.string.error_rate_request)
                                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                                // The button only closes the dialog, so the user
                                                // stays on the screen and can try rating again.
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            })
                                            .setIcon(android.R.drawable.ic_dialog_alert)
                                            .show();
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                progressDialog.dismiss();
                                new AlertDialog.Builder(RequestDetailsActivity.this)
                                        .setTitle(R.string.app_name)
                                        .setMessage(R.string.error_rate_request)
                                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        })
                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                        .show();
                            }
                        });
                        // The choice dialog closes immediately, without waiting for the rating
                        // call to complete.
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Отмена", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancelling closes the dialog without sending anything.
                        dialog.cancel();
                    }
                }) ;
        builder.create();
        builder.show();
    }
}
