/*
 * Lets the user type one message and posts it as a JSON object with a single "message" field.
 * Pressing send shows a non-cancelable progress dialog while the request runs asynchronously. The
 * dialog is dismissed on every outcome. Success finishes the activity; an error code or a network
 * failure shows an alert and keeps the typed text so the user can try again.
 */
package ru.obneto.views.mail;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.obneto.R;
import ru.obneto.views.UpActivity;
import ru.obneto.web.ApiFactory;

/**
 * Writes a message to the management. A sent message closes the screen; it is then listed among
 * the notices.
 */
public class CreateMessageActivity extends UpActivity {

    /**
     * Created once in onCreate and reused for every send. It is non-cancelable, so the user cannot
     * dismiss it while a request is in flight.
     */
    private ProgressDialog progressDialog;
    EditText etMessage;

    public CreateMessageActivity() {
        super(R.layout.activity_create_message, R.string.create_message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etMessage = findViewById(R.id.etMessage);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.sending_message));
        progressDialog.setCancelable(false);
        findViewById(R.id.btnSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
    }

    /**
     * The text is sent untrimmed and with no length check. For example, "  hi " goes out with its
     * spaces, and an empty field sends an empty string.
     */
    private void sendMessage() {
        progressDialog.show();
        JsonObject message = new JsonObject();
        message.addProperty("message", etMessage.getText().toString());
        ApiFactory.getApi().createMessage(message, getApiKey())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The dialog is dismissed before branching, so neither finish nor the
                        // error alert runs underneath it.
                        progressDialog.dismiss();
                        if (response.isSuccessful()) {
                            finish();
                        } else {
                            showError();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        progressDialog.dismiss();
                        showError();
                    }
                });
    }

    private void showError() {
        // The alert's button has no listener, so pressing it only closes the dialog. The screen
        // stays open with the message intact for a retry.
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.error_create_message)
                .setPositiveButton(android.R.string.yes, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }
}
