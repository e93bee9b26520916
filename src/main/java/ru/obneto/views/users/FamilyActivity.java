/*
 * Shows the family list by handing its title, the DomApi familyList call and the FamilyAdapter
 * constructor to ListScreenActivity.
 */
package ru.obneto.views.users;

import ru.obneto.R;
import ru.obneto.adapters.FamilyAdapter;
import ru.obneto.models.Family;
import ru.obneto.views.ListScreenActivity;
import ru.obneto.web.DomApi;

/**
 * The family members with their notes.
 */
public class FamilyActivity extends ListScreenActivity<Family> {

    public FamilyActivity() {
        super(R.string.title_family, DomApi::familyList, FamilyAdapter::new);
    }
}
