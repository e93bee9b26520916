/*
 * Walks the address wizard for a phone the backend does not know, going from region to locality to
 * street to house and then to a flat and name form that posts a request to the stub. Each step is
 * a separate activity, built from the Intent the previous step started when a row was tapped.
 * Searching sets the query, fires the keyboard search action and waits for the list to get a new
 * adapter. The last step either posts to the stub's flat_requests or refuses with a dialog.
 */
package ru.obneto.ooops;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import ru.obneto.BackendTestBase;
import ru.obneto.R;
import ru.obneto.views.ooops.OoopsStep1Activity;
import ru.obneto.views.ooops.OoopsStep2Activity;
import ru.obneto.views.ooops.OoopsStep3Activity;
import ru.obneto.views.ooops.OoopsStep4Activity;
import ru.obneto.views.ooops.OoopsStep5Activity;

public class AddressWizardTest extends BackendTestBase {

    /**
     * The locality id that step 1 is expected to pass on its own when the chosen region skips the
     * locality step.
     */
    private static final String MOSCOW = "0c5b2444-70a0-4932-980c-b4dc0d3f02b5";

    @Test
    public void unknownPhoneAsksForItsFlatThroughAllSteps() {
        Activity step = start(OoopsStep1Activity.class, new Intent().putExtra("phone", "9990001122"));
        // rows joins the names in list order inside brackets, so a single string comparison checks
        // both content and order.
        assertEquals("[Москва, Московская область, Тверская область]", rows(step));

        step = pick(step, "Московская область", OoopsStep2Activity.class);
        // The lower-case query still matches Одинцово, so the filtering ignores case.
        search(step, "один");
        assertEquals("[Одинцово]", rows(step));
        search(step, "");
        // An empty query brings back all three localities.
        assertEquals("[Красногорск, Одинцово, Истра]", rows(step));

        step = pick(step, "Красногорск", OoopsStep3Activity.class);
        search(step, "лес");
        assertEquals("[ул. Лесная]", rows(step));

        step = pick(step, "ул. Лесная", OoopsStep4Activity.class);
        // The query "5" matches both д. 5 and д. 15, so the filter matches anywhere in the name,
        // not only at its start.
        search(step, "5");
        assertEquals("[д. 5, д. 15]", rows(step));

        step = pick(step, "д. 15", OoopsStep5Activity.class);
        ((EditText) step.findViewById(R.id.etFlat)).setText("42");
        ((EditText) step.findViewById(R.id.etName)).setText("Иван");
        step.findViewById(R.id.btnSend).performClick();
        await(() -> stub.list("flat_requests").size() == 1);

        JsonObject sent = stub.list("flat_requests").get(0).getAsJsonObject();
        // Joins every posted field into one string, so a single assertion shows which one differs.
        // The ids are those the stub gives to the picked region, locality, street and house.
        assertEquals("r-50 l-501 s-5011 h-50112 42 Иван 9990001122", sent.get("region").getAsString() + " "
                + sent.get("locality").getAsString() + " " + sent.get("street").getAsString() + " "
                + sent.get("house").getAsString() + " " + sent.get("flat").getAsString() + " "
                + sent.get("name").getAsString() + " " + sent.get("phone").getAsString());
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(step::isFinishing);
    }

    @Test
    public void cityRegionSkipsTheLocalityStep() {
        Activity step = start(OoopsStep1Activity.class, new Intent().putExtra("phone", "9990001122"));
        step = pick(step, "Москва", OoopsStep3Activity.class);
        // Step 1 fills in the locality id itself, and street search on step 3 then runs against
        // it.
        assertEquals(MOSCOW, step.getIntent().getStringExtra("localityId"));
        search(step, "");
        assertEquals("[ул. Тверская, ул. Арбат]", rows(step));
    }

    @Test
    public void emptyFlatIsRefused() {
        // Opens step 5 directly with only a house id, fills in the name and leaves the flat empty.
        Activity step = start(OoopsStep5Activity.class, new Intent().putExtra("houseId", "h-50111"));
        ((EditText) step.findViewById(R.id.etName)).setText("Иван");
        step.findViewById(R.id.btnSend).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The dialog text must be the ooops_need_flat string, and no request reaches the stub.
        assertEquals(step.getString(R.string.ooops_need_flat), message.getText().toString());
        assertEquals(0, stub.list("flat_requests").size());
    }

    private static Activity start(Class<? extends Activity> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void search(Activity step, String text) {
        EditText etSearch = step.findViewById(R.id.etSearch);
        ListView list = step.findViewById(R.id.lvAddress);
        // The current adapter is remembered so that the wait below ends only once the search has
        // installed a different adapter object. A search that updated the old adapter in place
        // would never end the wait.
        Object shown = list.getAdapter();
        etSearch.setText(text);
        etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> list.getAdapter() != shown);
    }

    private static String rows(Activity step) {
        ListView list = step.findViewById(R.id.lvAddress);
        // Only waits for some adapter to exist. After a search, search has already waited for the
        // new one.
        await(() -> list.getAdapter() != null);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView row = list.getAdapter().getView(i, null, list).findViewById(R.id.tvName);
            names.append(i == 0 ? "" : ", ").append(row.getText());
        }
        return "[" + names + "]";
    }

    private static Activity pick(Activity step, String name, Class<? extends Activity> next) {
        ListView list = step.findViewById(R.id.lvAddress);
        // Clicks each row whose name matches, passing its index as the id. If no row matches,
        // nothing starts and the null Intent throws at the class check.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView row = list.getAdapter().getView(i, null, list).findViewById(R.id.tvName);
            if (row.getText().toString().equals(name)) {
                list.performItemClick(row, i, i);
            }
        }
        Intent intent = shadowOf(step).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return start(next, intent);
    }
}
