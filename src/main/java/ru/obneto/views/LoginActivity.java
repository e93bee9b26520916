/*
 * ButterKnife binds the three views in onCreate, before the button handler can run.
 * requestPassword checks the field, disables the button and shows a blocking progress dialog while
 * the request runs, and both callback paths undo those two steps before acting on the result.
 * Every error status other than 404, and every network failure, falls back to the same error
 * dialog.
 */
package ru.obneto.views;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.obneto.R;
import ru.obneto.views.ooops.OoopsStep1Activity;
import ru.obneto.web.ApiFactory;

/**
 * Launcher screen. A known phone goes on to the PIN screen; a phone the server does not know
 * (404) goes to the address wizard to ask for a flat to be connected.
 */
public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.tvPrivacy)
    protected TextView tvPrivacy;
    @BindView(R.id.etPhone)
    protected EditText etPhone;
    @BindView(R.id.btnRequestPassword)
    protected Button btnRequestPassword;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Has to follow setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading_data));
        progressDialog.setCancelable(false);
    }

    @OnClick(R.id.btnRequestPassword)
    public void requestPassword() {
        // Trimmed so that a field holding only spaces counts as empty; the number's format is not
        // checked before sending.
        final String phone = etPhone.getText().toString().trim();
        if (phone.length() == 0) {
            showMessage(R.string.need_phone);
            return;
        }
        // Stays disabled until a callback runs, so repeated taps cannot start overlapping
        // requests.
        btnRequestPassword.setEnabled(false);
        progressDialog.show();
        ApiFactory.getApi().requestPassword(phone).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Re-enables the button and dismisses the dialog before deciding, so the screen is
                // usable when the user comes back from the next screen or closes the error.
                btnRequestPassword.setEnabled(true);
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    Intent intent = new Intent(LoginActivity.this, Login2Activity.class);
                    intent.putExtra("phone", phone);
                    startActivity(intent);
                } else if (response.code() == 404) {
                    Intent intent = new Intent(LoginActivity.this, OoopsStep1Activity.class);
                    intent.putExtra("phone", phone);
                    startActivity(intent);
                } else {
                    showMessage(R.string.error_request_password);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                btnRequestPassword.setEnabled(true);
                progressDialog.dismiss();
                showMessage(R.string.error_request_password);
            }
        });
    }

    private void showMessage(int message) {
        // A dialog with the app name as its title and one button that only closes it.
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    // Left empty because the dialog button closes the dialog by itself.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }
}
