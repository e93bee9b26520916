/*
 * Fills each row of an account list with the account's name, its balance in rubles without sign, a
 * label for the sign, and a button whose caption also follows the sign. getView inflates a row and
 * caches its child views in a ViewHolder kept in the row's tag, or reuses a recycled row with its
 * cached holder, then rebinds every field. The button opens TransactionsActivity with the account
 * unless the account is read-only.
 */
package ru.obneto.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import ru.obneto.R;
import ru.obneto.models.Account;
import ru.obneto.views.balance.TransactionsActivity;

public class AccountsAdapter extends ArrayAdapter<Account> {

    private final Context context;
    /**
     * The same list given to the superclass; getCount and getAccount read it directly, so its size
     * sets the row count.
     */
    private final List<Account> accountList;

    public AccountsAdapter(Context context, List<Account> accountList) {
        super(context, R.layout.row_account_list, accountList);
        this.context = context;
        this.accountList = accountList;
    }

    @Override
    public int getCount() {
        return accountList.size();
    }

    Account getAccount(int position) {
        return accountList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View view;
        // A null convertView means no row can be reused, so one is inflated and its views are
        // looked up once; a recycled row supplies its holder through the tag instead.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_account_list, parent, false);
            viewHolder.tvName = view.findViewById(R.id.tvName);
            viewHolder.tvAmount = view.findViewById(R.id.tvAmount);
            viewHolder.tvType = view.findViewById(R.id.tvType);
            viewHolder.btnPay = view.findViewById(R.id.btnPay);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final Account account = getAccount(position);
        viewHolder.tvName.setText(account.getName());
        // The sign is dropped here and shown by color and labels instead: an amount of -1234.5 is
        // shown as "1234.50 ₽" in red.
        viewHolder.tvAmount.setText(String.format("%.2f ₽", Math.abs(account.getAmount())));

        // A recycled row may have hidden the type label
        viewHolder.tvType.setVisibility(View.VISIBLE);
        // The three checks split the amount by sign; with the visibility reset above, each branch
        // sets everything a recycled row might still carry from another account.
        if (account.getAmount() < 0) {
            viewHolder.tvAmount.setTextColor(Color.RED);
            viewHolder.btnPay.setText(R.string.pay);
            viewHolder.tvType.setText("Задолженность");
        }
        if (account.getAmount() > 0) {
            viewHolder.tvAmount.setTextColor(Color.BLACK);
            viewHolder.btnPay.setText("Пополнить");
            viewHolder.tvType.setText("Переплата");
        }
        if (account.getAmount() == 0) {
            viewHolder.tvAmount.setTextColor(Color.BLACK);
            viewHolder.btnPay.setText("Пополнить");
            viewHolder.tvType.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, so the button captures the account now at this
        // position rather than one from an earlier use of the row.
        viewHolder.btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!account.isReadOnly()) {
                    Intent intent = new Intent(context, TransactionsActivity.class);
                    intent.putExtra("Account", account);
                    context.startActivity(intent);
                }
            }
        });

        return view;
    }

    static class ViewHolder {
        private TextView tvName;
        private TextView tvAmount;
        private TextView tvType;
        private Button btnPay;
    }
}
