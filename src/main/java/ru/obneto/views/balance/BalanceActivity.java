/*
 * Builds the balance screen in two parts. The base list screen is given this layout, the title,
 * the pay-history call and the pay-history adapter. onCreate then starts a separate balance
 * request that fills the header text views and the accounts list. Only a successful response
 * changes the header; an error code or a network failure leaves it as inflated.
 */
package ru.obneto.views.balance;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.obneto.R;
import ru.obneto.adapters.AccountsAdapter;
import ru.obneto.adapters.PayHistoryAdapter;
import ru.obneto.models.Balance;
import ru.obneto.models.PayHistory;
import ru.obneto.views.ListScreenActivity;
import ru.obneto.web.ApiFactory;
import ru.obneto.web.DomApi;

/**
 * The current object's balance: its owner, house, date and total over its accounts, each with a
 * pay button, and below them the payment history.
 */
public class BalanceActivity extends ListScreenActivity<PayHistory> {

    public BalanceActivity() {
        // This screen passes its own layout as the first argument, unlike the plainer list
        // screens. That layout must contain the header views and lvAccounts looked up below.
        super(R.layout.activity_balance, R.string.title_balance, DomApi::payHistoryList, PayHistoryAdapter::new);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // enqueue runs the request off the main thread. Retrofit on Android delivers onResponse
        // and onFailure back on the main thread, so the callback can update views directly.
        ApiFactory.getApi().balance(getApiKey()).enqueue(new Callback<Balance>() {
            @Override
            public void onResponse(Call<Balance> call, Response<Balance> response) {
                if (response.isSuccessful()) {
                    Balance balance = response.body();
                    ((TextView) findViewById(R.id.tvBalanceName)).setText(balance.getName());
                    ((TextView) findViewById(R.id.tvHouse)).setText(balance.getHouse());
                    ((TextView) findViewById(R.id.tvBalanceDate)).setText(balance.getDate());
                    ((TextView) findViewById(R.id.tvTotal)).setText(String.format("%.2f ₽", balance.getTotal()));
                    ListView lvAccounts = findViewById(R.id.lvAccounts);
                    // The adapter is set only after a successful response, so the accounts list
                    // shows no rows until then.
                    lvAccounts.setAdapter(new AccountsAdapter(BalanceActivity.this, balance.getAccounts()));
                }
            }

            // A network failure is ignored: no message is shown and the header keeps its layout
            // contents.
            @Override
            public void onFailure(Call<Balance> call, Throwable t) {

            }
        });
    }
}
