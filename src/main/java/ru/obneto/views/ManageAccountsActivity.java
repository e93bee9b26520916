/*
 * Lists the user's accounts, fetched with the saved ApiKey. When one is tapped, a numeric dialog
 * asks for an account number, saves it under "gulfstream" in the "Dom" preferences and closes the
 * screen. The list stays empty until the request succeeds; a failed request or an unsuccessful
 * response leaves it empty and shows no message.
 */
package ru.obneto.views;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.obneto.R;
import ru.obneto.adapters.UserAccountsAdapter;
import ru.obneto.models.UserAccount;
import ru.obneto.web.ApiFactory;

public class ManageAccountsActivity extends AppCompatActivity {

    @BindView(R.id.lvAccounts)
    protected ListView lvAccounts;

    /**
     * Set only by a successful response; onItemClick reads from it, and the list has no items to
     * tap until this adapter is attached.
     */
    private UserAccountsAdapter accountsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_accounts);
        ButterKnife.bind(this);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // A missing ApiKey is sent as an empty string instead of the call being skipped.
        ApiFactory.getApi().userAccountList(getSharedPreferences("Dom", Context.MODE_PRIVATE).getString("ApiKey", "")).enqueue(new Callback<List<UserAccount>>() {
            @Override
            public void onResponse(Call<List<UserAccount>> call, Response<List<UserAccount>> response) {
                if (response.isSuccessful()) {
                    accountsAdapter = new UserAccountsAdapter(ManageAccountsActivity.this, response.body());
                    lvAccounts.setAdapter(accountsAdapter);
                }
            }

            @Override
            public void onFailure(Call<List<UserAccount>> call, Throwable t) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar up arrow closes the screen, and the call still passes through to super.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnItemClick(R.id.lvAccounts)
    void onItemClick(int position) {
        UserAccount account = accountsAdapter.getItem(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Номер счета Гольфстрим");
        builder.setMessage("Введите номер счета");
        SharedPreferences sp = getSharedPreferences("Dom", Context.MODE_PRIVATE);
        final EditText input = new EditText(this);
        // The numeric input type brings up the number keypad and accepts digits only.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The field is prefilled with the last saved number, or left empty; the same preference
        // key is used whichever account was tapped.
        input.setText(sp.getString("gulfstream", ""));
        input.setHint("Номер счета");
        input.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        builder.setView(input);
        builder.setPositiveButton("ОК", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                String acc = input.getText().toString();
                SharedPreferences.Editor sp = getSharedPreferences("Dom", Context.MODE_PRIVATE).edit();
                sp.putString("gulfstream", acc);
                // commit writes synchronously before finish closes the screen; dismissing the
                // dialog without pressing OK keeps the old value and leaves the screen open.
                sp.commit();
                finish();
            }
        });
        builder.show();
    }


}
