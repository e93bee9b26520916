/*
 * Loads one appeal by the AppealId extra and shows its number, creation date and description.
 * onCreate sets up the toolbar and a non-cancelable progress dialog, binds views, then starts
 * initAppealDetails. Its response callback fills the labels and stores the appeal, and the chat
 * button reads that stored appeal, so the button only acts after a successful load.
 */
package ru.obneto.views.appeal;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.obneto.R;
import ru.obneto.models.Appeal;
import ru.obneto.web.ApiFactory;
import ru.obneto.web.DomApi;

public class AppealDetailsActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;
    private Appeal appeal;
    @BindView(R.id.lblNumber)
    TextView lblNumber;
    @BindView(R.id.lblDate)
    TextView lblDate;
    @BindView(R.id.lblDescription)
    TextView lblDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appeal_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle(R.string.create_request_activity_title);
        progressDialog = new ProgressDialog(this);
        // This message is replaced with loading_data before the dialog is first shown in
        // initAppealDetails.
        progressDialog.setMessage(getString(R.string.creating_request));
        progressDialog.setCancelable(false);
        ButterKnife.bind(this);
        // A missing extra gives -1, which is sent to the server as the appeal id.
        initAppealDetails(getIntent().getExtras().getInt("AppealId",-1));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btnChat)
    public void btnChatClicked() {
        // Stays null until a successful details response arrives, so taps while loading or after a
        // failed load do nothing.
        if (appeal == null) {
            return;
        }
        Intent intent = new Intent(this, AppealChatActivity.class);
        // Passes the id from the loaded body, not the intent extra, under the same AppealId key
        // the chat screen reads.
        intent.putExtra("AppealId", appeal.getId());
        startActivity(intent);
    }

    private void initAppealDetails(int appealId){
        DomApi api = ApiFactory.getApi();
        progressDialog.setMessage(getString(R.string.loading_data));
        progressDialog.show();
        SharedPreferences sharedPref = getSharedPreferences("Dom", Context.MODE_PRIVATE);
        // The key comes from the "Dom" preferences under ApiKey, just as on the chat screen.
        Call<Appeal> call = api.appealDetails(appealId,sharedPref.getString("ApiKey", ""));
        call.enqueue(new Callback<Appeal>() {
            @Override
            public void onResponse(Call<Appeal> call, Response<Appeal> response) {
                progressDialog.dismiss();
                // The labels and the appeal field are set only on success; a failure just closes
                // the dialog and leaves the chat button inactive.
                if (response.isSuccessful()) {
                    lblNumber.setText(response.body().getNumber());
                    lblDate.setText(response.body().getFormattedCreateDate());
                    lblDescription.setText(response.body().getDescription());
                    appeal = response.body();
                }
            }

            @Override
            public void onFailure(Call<Appeal> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }
}
