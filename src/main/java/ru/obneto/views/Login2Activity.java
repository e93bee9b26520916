/*
 * Second login screen: the user types a code one character per field across four fields. Focus
 * moves forward as each field is filled and back when Delete is pressed in an empty field, and the
 * login button is enabled once the fourth field holds a character. Login sends the phone from the
 * launching intent together with the MD5 hex of the four fields joined in order. On success the
 * returned key and the phone with a +7 prefix are saved to the "Dom" preferences, and the start
 * screen or the main screen opens. A saved ApiKey skips this screen at once.
 */
package ru.obneto.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.obneto.R;
import ru.obneto.utils.Cryptography;
import ru.obneto.views.main.MainActivity;
import ru.obneto.web.ApiFactory;
import ru.obneto.web.DomApi;

public class Login2Activity extends AppCompatActivity implements View.OnKeyListener {

    @BindView(R.id.etPassword1)
    protected EditText etPassword1;
    @BindView(R.id.etPassword2)
    protected EditText etPassword2;
    @BindView(R.id.etPassword3)
    protected EditText etPassword3;
    @BindView(R.id.etPassword4)
    protected EditText etPassword4;
    @BindView(R.id.btnLogin)
    protected Button btnLogin;

    /**
     * The phone number from the launching intent's "phone" extra; it is sent to login as it is and
     * stored with a +7 prefix.
     */
    private String phone;
    /**
     * A non-cancelable dialog shown while the login call runs and dismissed in both callbacks.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        ButterKnife.bind(this);

        // The button stays disabled until handleTextChange sees a character in the fourth field.
        btnLogin.setEnabled(false);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.logging));
        progressDialog.setCancelable(false);
        phone = getIntent().getStringExtra("phone");
        etPassword1.setOnKeyListener(this);
        etPassword2.setOnKeyListener(this);
        etPassword3.setOnKeyListener(this);
        etPassword4.setOnKeyListener(this);

        // if an API key is already saved, go straight to the main activity
        SharedPreferences sp = getSharedPreferences("Dom", Context.MODE_PRIVATE);
        if (sp.contains("ApiKey")) {
            Intent intent = new Intent(Login2Activity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // finish does not return from onCreate, so the focus and keyboard lines below still
            // run before the activity closes.
            finish();
        }
        etPassword1.requestFocus();
        // Keeps the soft keyboard shown so the code can be typed straight away.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Moves focus back one field when Delete is pressed in an empty second, third or fourth field;
     * the first field has no earlier field. The key action is not checked, so this runs on both
     * the down and the up event of one press. Returning false lets the field handle the key as
     * usual.
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (view.getId() == R.id.etPassword2) {
                if (etPassword2.getText().toString().length() == 0) {
                    etPassword1.requestFocus();
                }
            }
            if (view.getId() == R.id.etPassword3) {
                if (etPassword3.getText().toString().length() == 0) {
                    etPassword2.requestFocus();
                }
            }
            if (view.getId() == R.id.etPassword4) {
                if (etPassword4.getText().toString().length() == 0) {
                    etPassword3.requestFocus();
                }
            }
        }
        return false;
    }

    /**
     * Called from each field's onTextChanged with that field's text; it tells the fields apart by
     * the current focus rather than by the text.
     */
    @OnTextChanged({R.id.etPassword1, R.id.etPassword2, R.id.etPassword3, R.id.etPassword4})
    protected void handleTextChange(Editable editable) {
        View current = getCurrentFocus();
        // A single character in fields one to three moves focus to the next field, for example
        // typing 7 into field 2 focuses field 3.
        if(current.getId() == R.id.etPassword1) {
            if(editable.toString().length()==1){
                findViewById(R.id.etPassword2).requestFocus();
            }
        }
        if(current.getId() == R.id.etPassword2) {
            if(editable.toString().length()==1){
                findViewById(R.id.etPassword3).requestFocus();
            }
        }
        if(current.getId() == R.id.etPassword3) {
            if(editable.toString().length()==1){
                findViewById(R.id.etPassword4).requestFocus();
            }
        }
        if(current.getId() == R.id.etPassword4) {
            // Clearing the fourth field steps back to the third, while a character in it enables
            // login.
            if(editable.toString().length()==0){
                findViewById(R.id.etPassword3).requestFocus();
            }
            if(editable.toString().length()==1){
                btnLogin.setEnabled(true);
            }
        }
    }

    /**
     * Bound to the login button. Only the first field is checked for being blank; if it is, an
     * alert with just an OK button is shown and no request is sent.
     */
    @OnClick(R.id.btnLogin)
    public void login() {
        if (etPassword1.getText().toString().trim().length() ==0 ) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.app_name)
                    .setMessage(R.string.need_phone)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).create().show();
            return;
        }
        // The button is disabled while the request is in flight, so repeated taps do not send a
        // second login; both callbacks enable it again.
        btnLogin.setEnabled(false);
        DomApi api = ApiFactory.getApi();
        progressDialog.show();
        // The four fields are joined in order and hashed, so 1, 2, 3, 4 is sent as the MD5 hex of
        // "1234"; the phone is not hashed.
        api.login(phone, Cryptography.md5(etPassword1.getText().toString() + etPassword2.getText().toString() + etPassword3.getText().toString() + etPassword4.getText().toString()))
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        btnLogin.setEnabled(true);
                        progressDialog.dismiss();
                        if (response.isSuccessful()) {
                            SharedPreferences.Editor sp = getSharedPreferences("Dom", Context.MODE_PRIVATE).edit();
                            sp.putString("Phone", "+7"+phone);
                            // The body's JSON text has its quote characters stripped, so a JSON
                            // string "abc" is saved as abc.
                            sp.putString("ApiKey", response.body().toString().replace("\"", ""));
                            // commit writes synchronously, so the key and phone are stored before
                            // the next activity starts.
                            sp.commit();
                            // isFirstTime defaults to true when it is absent, so the start screen
                            // opens unless false has been stored under that key.
                            if (getSharedPreferences("Dom", Context.MODE_PRIVATE).getBoolean("isFirstTime", true)) {
                                Intent intent = new Intent(Login2Activity.this, StartScreenActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(Login2Activity.this, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            // A response with an error status shows the same login error as a
                            // network failure.
                            new AlertDialog.Builder(Login2Activity.this)
                                    .setTitle(R.string.app_name)
                                    .setMessage(R.string.error_login)
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        btnLogin.setEnabled(true);
                        progressDialog.dismiss();
                        new AlertDialog.Builder(Login2Activity.this)
                                .setTitle(R.string.app_name)
                                .setMessage(R.string.error_login)
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    }
                });
    }
}
