/*
 * Handles a tap in the account list: the tapped row's account id is sent with the stored key to
 * the activate call, and the screen closes only when the response is successful.
 */
package ru.obneto.views;

import android.content.Context;
import android.widget.AdapterView;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.obneto.models.UserAccount;
import ru.obneto.web.ApiFactory;

/**
 * The user's accounts, listed as ManageAccountsActivity lists them. A tap makes that account the
 * current one and closes the screen.
 */
public class ChangeAccountActivity extends ManageAccountsActivity {

    void onItemClick(AdapterView<?> parent, int position) {
        UserAccount account = (UserAccount) parent.getItemAtPosition(position);
        // Reads the key from the same Dom preferences and ApiKey entry as the other screens, and
        // falls back to an empty string.
        ApiFactory.getApi().activateUserAccount(getSharedPreferences("Dom", Context.MODE_PRIVATE).getString("ApiKey", ""), account.getId()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    finish();
                }
            }

            // A failed request or an error status leaves the screen open with no message, so the
            // user can tap again.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }
}
