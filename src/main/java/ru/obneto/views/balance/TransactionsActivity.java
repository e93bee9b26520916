package ru.obneto.views.balance;

import android.os.Bundle;

import java.util.List;

import retrofit2.Call;

import ru.obneto.R;
import ru.obneto.adapters.TransactionAdapter;
import ru.obneto.models.Account;
import ru.obneto.models.Transaction;
import ru.obneto.views.ListScreenActivity;
import ru.obneto.web.DomApi;

/**
 * The transactions of the account in the "Account" extra, by month.
 */
public class TransactionsActivity extends ListScreenActivity<Transaction> {

    Account account;

    public TransactionsActivity() {
        // The call takes the account's service id: see listCall below.
        super(R.string.title_transactions, null, TransactionAdapter::new);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        account = getIntent().getParcelableExtra("Account");
        super.onCreate(savedInstanceState);
        getSupportActionBar().setSubtitle(account.getName());
    }

    @Override
    protected Call<List<Transaction>> listCall(DomApi api, String accesstoken) {
        return api.transactionList(account.getServiceId(), accesstoken);
    }
}
