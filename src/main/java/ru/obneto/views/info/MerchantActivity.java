package ru.obneto.views.info;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.obneto.R;
import ru.obneto.views.UpActivity;

/**
 * The merchants list. No call of the app serves merchants, so the list stays without an adapter
 * and its empty view shows.
 */
public class MerchantActivity extends UpActivity {

    @BindView(R.id.lvMerchants)
    ListView lvMerchants;

    @BindView(R.id.empty_view)
    LinearLayout empty_view;

    public MerchantActivity() {
        super(R.layout.activity_merchant, R.string.merchants_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        lvMerchants.setEmptyView(empty_view);
    }
}
