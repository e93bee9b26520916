/*
 * Covers the information section: the info menu for the user's current object, documents by type,
 * members by group, tariffs, staff contacts, merchants and the rules page. The open helper
 * launches a screen with one optional int extra. The rows helper waits for a list's adapter and
 * reads one text view per row. The tap helper clicks a row and returns the intent it started, or
 * null. Two seed residents with different objects are used, so the menu and rules tests show that
 * content follows the signed-in user's object.
 */
package ru.obneto.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ru.obneto.BackendTestBase;
import ru.obneto.R;
import ru.obneto.views.info.CompanyContactsActivity;
import ru.obneto.views.info.DocumentsActivity;
import ru.obneto.views.info.InfoActivity;
import ru.obneto.views.info.MerchantActivity;
import ru.obneto.views.info.RulesActivity;
import ru.obneto.views.info.TariffActivity;
import ru.obneto.views.info.VillageMembersActivity;

public class InfoTest extends BackendTestBase {

    private static <T extends Activity> T open(Class<T> screen, String extra, int value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // A null extra name sends no extra, for screens that need none; the value is then ignored.
        if (extra != null) {
            intent.putExtra(extra, value);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the list's adapter, then reads one text view of every row. */
    private static List<String> rows(Activity activity, int listId, int textId) {
        ListView list = activity.findViewById(listId);
        // The adapter is expected to be set once the data arrives, so waiting for it is the sign
        // that the rows are ready.
        await(() -> list.getAdapter() != null);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView text = row.findViewById(textId);
            // A hidden text view yields null instead of its text, so absent fields can be asserted
            // as null.
            out.add(text.getVisibility() == View.VISIBLE ? text.getText().toString() : null);
        }
        return out;
    }

    private static Intent tap(Activity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        // The click goes by position with no row view; getNextStartedActivity then gives null when
        // the click started nothing.
        list.performItemClick(null, position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void infoMenuListsContactsAndTheObjectsSectionsAndOpensThem() {
        signIn("9001112233");
        InfoActivity info = open(InfoActivity.class, null, 0);
        assertEquals(Arrays.asList("Контакты", "Правила проживания", "Правление", "Совет", "Общие документы",
                "Отчёты", "Тарифы на въезд транспорта"), rows(info, R.id.lvInfo, R.id.tvName));
        // Waits for the logo to appear, in contrast with the stale-token test, where it ends up
        // hidden.
        await(() -> info.findViewById(R.id.imageLogo).getVisibility() == View.VISIBLE);

        assertEquals(CompanyContactsActivity.class.getName(), tap(info, R.id.lvInfo, 0).getComponent().getClassName());
        // Row 1 opens the documents screen with document_type 1; the -1 default makes a missing
        // extra fail the check.
        Intent rules = tap(info, R.id.lvInfo, 1);
        assertEquals(DocumentsActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals(1, rules.getIntExtra("document_type", -1));
        // Row 3 opens the members screen with member_type 4, the group whose title the members
        // test checks.
        Intent council = tap(info, R.id.lvInfo, 3);
        assertEquals(VillageMembersActivity.class.getName(), council.getComponent().getClassName());
        assertEquals(4, council.getIntExtra("member_type", -1));
        // Row 4 opens the documents screen with type 0, the general documents.
        assertEquals(0, tap(info, R.id.lvInfo, 4).getIntExtra("document_type", -1));
        assertEquals(TariffActivity.class.getName(), tap(info, R.id.lvInfo, 6).getComponent().getClassName());
    }

    @Test
    public void infoFollowsTheCurrentObjectAndAnUnknownTokenShowsNothing() {
        // The second seed resident's object has a shorter menu, showing that the list is built for
        // the current object.
        signIn("9005556677");
        assertEquals(Arrays.asList("Контакты", "Ревизионная комиссия", "Бюджет"),
                rows(open(InfoActivity.class, null, 0), R.id.lvInfo, R.id.tvName));

        // Replaces the stored key with one the stub does not know; commit writes it at once, so
        // the next screen reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("Dom", Context.MODE_PRIVATE).edit()
                .putString("ApiKey", "stale").commit();
        InfoActivity info = open(InfoActivity.class, null, 0);
        await(() -> info.findViewById(R.id.imageLogo).getVisibility() == View.GONE);
        // With the key refused, the logo is hidden and no adapter is set on the list.
        assertNull(((ListView) info.findViewById(R.id.lvInfo)).getAdapter());
    }

    @Test
    public void documentsOfATypeShowSizesAndOpenTheFile() {
        signIn("9001112233");
        DocumentsActivity documents = open(DocumentsActivity.class, "document_type", 0);
        // document_type 0 selects the general documents, whose name becomes the action bar title.
        assertEquals("Общие документы", documents.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Устав ТСН", "Положение о пропускном режиме"),
                rows(documents, R.id.lvDocuments, R.id.tvName));
        assertEquals(Arrays.asList("1.5 Mб", "3 Mб"), rows(documents, R.id.lvDocuments, R.id.tvSize));

        ListView list = documents.findViewById(R.id.lvDocuments);
        // Clicks the row view itself rather than the list item; the row's own listener is what
        // opens the file.
        list.getAdapter().getView(0, null, list).performClick();
        Intent view = shadowOf(documents).getNextStartedActivity();
        // The file is opened with a plain view intent on its URL.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://api.service.example/images/store/101.pdf", view.getDataString());
    }

    @Test
    public void membersOfAGroupShowPositionsAndDialOnlyWithAPhone() {
        signIn("9001112233");
        VillageMembersActivity council = open(VillageMembersActivity.class, "member_type", 4);
        assertEquals("Совет", council.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Член совета", "Секретарь совета"),
                rows(council, R.id.lvMembers, R.id.tvPosition));
        // The first member has a phone, so the tap starts a dial intent with a tel: URI.
        Intent dial = tap(council, R.id.lvMembers, 0);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+79167654321", dial.getDataString());
        // The second member has no phone, so tapping it starts nothing.
        assertNull(tap(council, R.id.lvMembers, 1));

        VillageMembersActivity audit = open(VillageMembersActivity.class, "member_type", 3);
        // Group 3 has no members: the list is empty and the empty view shows.
        assertEquals(0, rows(audit, R.id.lvMembers, R.id.tvName).size());
        assertEquals(View.VISIBLE, audit.findViewById(R.id.empty_view).getVisibility());
        // The last request in the log shows that group 3 is loaded from its own audit endpoint.
        assertTrue(stub.log().get(stub.log().size() - 1).startsWith("GET /api/village/audit"));
    }

    @Test
    public void tariffsShowTheirPrices() {
        signIn("9001112233");
        TariffActivity tariffs = open(TariffActivity.class, null, 0);
        assertEquals(Arrays.asList("100 руб.", "500 руб."), rows(tariffs, R.id.lvTariffs, R.id.tvPrice));
        // With rows present, the empty view stays hidden.
        assertEquals(View.GONE, tariffs.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void staffShowTheirDetailsAndHideWhatIsMissing() {
        signIn("9001112233");
        CompanyContactsActivity staff = open(CompanyContactsActivity.class, null, 0);
        assertEquals(Arrays.asList("Петрова Анна Викторовна", "Сидоров Максим"), rows(staff, R.id.lvStuff, R.id.tvName));
        assertEquals(Arrays.asList("+7 (495) 000-11-22", "+7 (495) 000-11-23"), rows(staff, R.id.lvStuff, R.id.tvPhone));
        // The second staff member has no email, so rows yields null for that hidden field.
        assertEquals(Arrays.asList("manager@village.example", null), rows(staff, R.id.lvStuff, R.id.tvEmail));
        assertEquals("Время работы: пн-пт 9:00-18:00", rows(staff, R.id.lvStuff, R.id.tvWorkTime).get(0));
    }

    @Test
    public void merchantsShowTheEmptyView() {
        signIn("9001112233");
        MerchantActivity merchants = open(MerchantActivity.class, null, 0);
        assertEquals(View.VISIBLE, merchants.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void rulesShowTheTextAndOpenTheirDocumentWhenThereIsOne() {
        signIn("9001112233");
        RulesActivity rules = open(RulesActivity.class, null, 0);
        TextView text = rules.findViewById(R.id.tvRules);
        // Waits for the rules text to load before the document icon is used.
        await(() -> text.getText().toString().startsWith("1. Тишина с 23:00"));
        rules.findViewById(R.id.ivPdf).performClick();
        assertEquals("https://api.vendor.example/images/store/301.pdf",
                shadowOf(rules).getNextStartedActivity().getDataString());

        // Signing the other resident in within the same test switches to an object whose rules
        // come without a document.
        signIn("9005556677");
        RulesActivity other = open(RulesActivity.class, null, 0);
        // Without a document, the document icon is hidden.
        await(() -> other.findViewById(R.id.ivPdf).getVisibility() == View.GONE);
        assertEquals("Въезд грузового транспорта по пропускам.", ((TextView) other.findViewById(R.id.tvRules)).getText().toString());
    }
}
