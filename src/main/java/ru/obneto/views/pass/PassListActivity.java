package ru.obneto.views.pass;

import ru.obneto.R;
import ru.obneto.adapters.PassAdapter;
import ru.obneto.models.Pass;
import ru.obneto.views.ListScreenActivity;
import ru.obneto.web.DomApi;

/**
 * The active passes, for a guest or a car.
 */
public class PassListActivity extends ListScreenActivity<Pass> {

    public PassListActivity() {
        super(R.string.title_passes, DomApi::passList, PassAdapter::new);
    }
}
