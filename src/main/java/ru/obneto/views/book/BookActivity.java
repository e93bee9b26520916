package ru.obneto.views.book;

import ru.obneto.R;
import ru.obneto.adapters.UserEquipmentsAdapter;
import ru.obneto.models.UserEquipment;
import ru.obneto.views.ListScreenActivity;
import ru.obneto.web.DomApi;

/**
 * The user's equipment, each with the bar of its next service date.
 */
public class BookActivity extends ListScreenActivity<UserEquipment> {

    public BookActivity() {
        super(R.string.title_equipment, DomApi::userEquipmentList, UserEquipmentsAdapter::new);
    }
}
