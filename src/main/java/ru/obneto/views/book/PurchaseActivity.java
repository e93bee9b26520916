/*
 * Sets up the shared list screen with the purchases title, the DomApi purchase-list call and the
 * purchases row adapter, and adds no behaviour of its own.
 */
package ru.obneto.views.book;

import ru.obneto.R;
import ru.obneto.adapters.PurchasesAdapter;
import ru.obneto.models.Purchase;
import ru.obneto.views.ListScreenActivity;
import ru.obneto.web.DomApi;

/**
 * The purchase list.
 */
public class PurchaseActivity extends ListScreenActivity<Purchase> {

    public PurchaseActivity() {
        super(R.string.title_purchases, DomApi::purchaseList, PurchasesAdapter::new);
    }
}
