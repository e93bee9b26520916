/*
 * Turns UserAccount records into rows showing an account title and an account number. A row is
 * inflated once, and its TextViews are cached in a ViewHolder tag for reuse. The count and lookup
 * read the list passed to the constructor, the same list the base class holds.
 */
package ru.obneto.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ru.obneto.R;
import ru.obneto.models.UserAccount;

/**
 * Адаптер для счетов абонентских услуг
 */
public class UserAccountsAdapter extends ArrayAdapter<UserAccount> {

    private final Context context;
    private final List<UserAccount> accountList;

    public UserAccountsAdapter(Context context, List<UserAccount> accountList) {
        super(context, R.layout.row_user_account_list, accountList);
        this.context = context;
        this.accountList = accountList;
    }

    @Override
    public int getCount() {
        return accountList.size();
    }

    /**
     * Indexes the list directly, so a position outside its range throws IndexOutOfBoundsException.
     */
    UserAccount getUserAccount(int pos) {
        return accountList.get(pos);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_user_account_list, parent, false);
            holder.tvTitle = view.findViewById(R.id.tvTitle);
            holder.tvNumber = view.findViewById(R.id.tvNumber);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        UserAccount account = getUserAccount(position);

        // Both fields are overwritten on every call, which keeps recycled rows from showing
        // another account's data.
        holder.tvTitle.setText(account.getTitle());
        holder.tvNumber.setText(account.getNumber());

        return view;
    }

    static class ViewHolder {
        private TextView tvTitle;
        private TextView tvNumber;
    }

}
