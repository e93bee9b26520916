/*
 * Sets up the shared list screen with the market title, the DomApi goods-list call and the goods
 * row adapter, and adds nothing else.
 */
package ru.obneto.views.market;

import ru.obneto.R;
import ru.obneto.adapters.GoodAdapter;
import ru.obneto.models.Good;
import ru.obneto.views.ListScreenActivity;
import ru.obneto.web.DomApi;

/**
 * The classifieds: title, description and date.
 */
public class MarketActivity extends ListScreenActivity<Good> {

    public MarketActivity() {
        super(R.string.title_market, DomApi::goodList, GoodAdapter::new);
    }
}
