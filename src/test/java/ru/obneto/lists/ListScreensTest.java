/*
 * Opens the app's list screens one at a time and checks what their rows show, as well as the
 * profile, about and map screens. The list screens cover balance accounts and transactions,
 * equipment progress bars, purchases, cameras, cars, family, classifieds, notes, passes and
 * support messages. Most list tests go through rowShows, which signs the first seed resident in,
 * opens the screen, waits for the adapter of its lvList and compares text views of one row.
 * Several tests pass an already filled row back into getView as the recycled view, to prove the
 * adapter resets colours, flags and visibility. Some tests edit stub records before a screen
 * opens, so the screen loads the changed data.
 */
package ru.obneto.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ru.obneto.BackendTestBase;
import ru.obneto.R;
import ru.obneto.views.MapActivity;
import ru.obneto.views.balance.BalanceActivity;
import ru.obneto.views.balance.TransactionsActivity;
import ru.obneto.views.book.BookActivity;
import ru.obneto.views.book.PurchaseActivity;
import ru.obneto.views.camera.CameraActivity;
import ru.obneto.views.cars.CarsActivity;
import ru.obneto.views.main.AboutActivity;
import ru.obneto.views.main.MyProfileActivity;
import ru.obneto.views.market.MarketActivity;
import ru.obneto.views.notes.NotesActivity;
import ru.obneto.views.pass.PassListActivity;
import ru.obneto.views.support.SupportListActivity;
import ru.obneto.views.users.FamilyActivity;

public class ListScreensTest extends BackendTestBase {

    private static <A extends Activity> A open(Class<A> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static ListView loaded(Activity screen, int listId) {
        ListView list = screen.findViewById(listId);
        // A set adapter marks that the screen's data arrived.
        await(() -> list.getAdapter() != null);
        return list;
    }

    /**
     * Only for screens whose list has the id lvList.
     */
    private static ListView list(Class<? extends Activity> screen) {
        return loaded(open(screen), R.id.lvList);
    }

    private static View row(ListView list, int position) {
        // A null convert view makes the adapter build a fresh row, with no state left from another
        // position.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int viewId) {
        return ((TextView) row.findViewById(viewId)).getText().toString();
    }

    private static String text(Activity screen, int viewId) {
        return ((TextView) screen.findViewById(viewId)).getText().toString();
    }

    /** Signs the first seed user in, opens the list screen and checks the texts of one of its rows. */
    private ListView rowShows(Class<? extends Activity> screen, int position, Object... idsAndTexts) {
        signIn("9001112233");
        ListView list = list(screen);
        View row = row(list, position);
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            assertEquals(idsAndTexts[i + 1], text(row, (Integer) idsAndTexts[i]));
        }
        return list;
    }

    @Test
    public void balanceMarksDebtAndOverpaymentAndPayOpensTheAccountsTransactions() {
        signIn("9001112233");
        BalanceActivity balance = open(BalanceActivity.class);
        // The balance screen holds two lists: lvAccounts for the accounts, and lvList, read
        // further down.
        ListView accounts = loaded(balance, R.id.lvAccounts);
        assertEquals("1520.50 ₽", text(balance, R.id.tvTotal));
        assertEquals("ул. Лесная, д. 5, кв. 12", text(balance, R.id.tvHouse));
        View debt = row(accounts, 0);
        TextView debtAmount = debt.findViewById(R.id.tvAmount);
        assertEquals("250.00 ₽", debtAmount.getText().toString());
        // A debt amount is shown in red.
        assertEquals(Color.RED, debtAmount.getCurrentTextColor());
        assertEquals("Задолженность", text(debt, R.id.tvType));
        View overpaid = row(accounts, 1);
        assertEquals("Переплата", text(overpaid, R.id.tvType));
        assertEquals("Пополнить", text(overpaid, R.id.btnPay));
        // Rendering row 0 into the overpaid row's view must put "Оплатить" back on the button, so
        // the button text is set on every bind.
        assertEquals("Оплатить", text(accounts.getAdapter().getView(0, overpaid, accounts), R.id.btnPay));
        View readOnly = row(accounts, 2);
        // Row 2 has no type label, and its pay button starts nothing.
        assertEquals(View.GONE, readOnly.findViewById(R.id.tvType).getVisibility());
        assertEquals("123.45 ₽", text(row(loaded(balance, R.id.lvList), 1), R.id.tvAmount));

        readOnly.findViewById(R.id.btnPay).performClick();
        assertNull(shadowOf(balance).getNextStartedActivity());
        debt.findViewById(R.id.btnPay).performClick();
        Intent next = shadowOf(balance).getNextStartedActivity();
        // The intent from the debt's pay button is used as is, so the account reaches the
        // transactions screen only through its extras.
        TransactionsActivity transactions = Robolectric.buildActivity(TransactionsActivity.class, next).setup().get();
        ListView list = loaded(transactions, R.id.lvList);
        assertEquals("Содержание жилья", transactions.getSupportActionBar().getSubtitle());
        assertEquals(2, list.getCount());
        TextView amount = row(list, 0).findViewById(R.id.tvAmount);
        // Transactions use their own format, a minus sign and a space between thousands as in -1
        // 250, in red.
        assertEquals("-1 250", amount.getText().toString());
        assertEquals(Color.RED, amount.getCurrentTextColor());
        // The transactions request is checked by its service_id query parameter.
        assertTrue(stub.log().get(stub.log().size() - 1).contains("service_id=1001"));
    }

    @Test
    public void equipmentBarShowsHowFarTheNextDateIs() {
        ListView list = rowShows(BookActivity.class, 0, R.id.tvName, "Газовый котёл");
        View overdue = row(list, 0);
        int red = RuntimeEnvironment.getApplication().getColor(R.color.red);
        // Row 0 colours its first progress segment red.
        assertEquals(red, ((ColorDrawable) overdue.findViewById(R.id.llProgress1).getBackground()).getColor());
        int gray = RuntimeEnvironment.getApplication().getColor(R.color.gray);
        assertEquals(gray, ((ColorDrawable) row(list, 2).findViewById(R.id.llProgress6).getBackground()).getColor());
        int empty = RuntimeEnvironment.getApplication().getColor(R.color.progress_empty);
        // Row 0 drawn into row 2's view must reset its second segment to the empty colour, so
        // segments filled for row 2 do not carry over.
        View dueSoon = list.getAdapter().getView(0, row(list, 2), list);
        assertEquals(empty, ((ColorDrawable) dueSoon.findViewById(R.id.llProgress2).getBackground()).getColor());
        // Row 1 drawn into row 2's view shows an empty first segment as well.
        View noDate = list.getAdapter().getView(1, row(list, 2), list);
        assertEquals(empty, ((ColorDrawable) noDate.findViewById(R.id.llProgress1).getBackground()).getColor());
    }

    @Test
    public void purchasesShowTheFirstLineCapitalised() {
        rowShows(PurchaseActivity.class, 0, R.id.tvName, "Молоко");
    }

    @Test
    public void camerasShowTheirTitles() {
        rowShows(CameraActivity.class, 1, R.id.tvName, "Детская площадка");
    }

    @Test
    public void carsShowModelAndNumber() {
        rowShows(CarsActivity.class, 1, R.id.tvModel, "Киа Рио", R.id.tvNumber, "М456ОР50");
    }

    @Test
    public void familyShowsNameAndNote() {
        rowShows(FamilyActivity.class, 0, R.id.tvFullName, "Иванова Мария Ивановна", R.id.tvNote, "Супруга");
    }

    @Test
    public void classifiedsShowTitleDescriptionAndDate() {
        rowShows(MarketActivity.class, 0, R.id.tvTitle, "Продам велосипед",
                R.id.tvDescription, "Детский, 16 дюймов", R.id.tvDate, "20.05.2026");
    }

    @Test
    public void notesStrikeThroughTheDoneOnes() {
        ListView list = rowShows(NotesActivity.class, 0, R.id.tvName, "Передать показания");
        TextView open = row(list, 0).findViewById(R.id.tvName);
        // The open note's text lacks the strike-through flag.
        assertEquals(0, open.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        TextView done = row(list, 1).findViewById(R.id.tvName);
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, done.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        // Drawing the open note into the done note's view must clear the flag and restore the open
        // note's text colour.
        TextView reused = list.getAdapter().getView(0, done, list).findViewById(R.id.tvName);
        assertEquals(0, reused.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertEquals(open.getCurrentTextColor(), reused.getCurrentTextColor());
    }

    @Test
    public void passesShowTheActiveOnesForAGuestOrACar() {
        ListView list = rowShows(PassListActivity.class, 0, R.id.tvCarModel, "Сидоров Олег", R.id.tvPassDate, "20.06.2026");
        // Row 0 is a guest pass: the name sits in the car model view and the car number is hidden.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tvCarNumber).getVisibility());
        assertEquals("В777ХХ99", text(row(list, 1), R.id.tvCarNumber));
        assertEquals(2, list.getCount());
        // Row 1 drawn into the guest row's view shows the car number again.
        assertEquals(View.VISIBLE, list.getAdapter().getView(1, row(list, 0), list).findViewById(R.id.tvCarNumber).getVisibility());
        // A pass the server sends without a car type is shown as a guest's.
        stub.byId("passes", 1).remove("car_type");
        // A freshly opened screen loads the edited stub data; the guest name is still in row 0.
        assertEquals("Сидоров Олег", text(row(list(PassListActivity.class), 0), R.id.tvCarModel));
    }

    @Test
    public void supportListReloadsOnTheSupportBroadcast() {
        signIn("9001112233");
        // Drops the message of the second support entry, whose row should then show an empty name.
        stub.list("supports").get(1).getAsJsonObject().remove("message");
        ListView list = list(SupportListActivity.class);
        assertEquals("Не приходит PIN-код", text(row(list, 0), R.id.tvName));
        // Drawing that entry into row 0's view must clear the old text, leaving an empty string.
        assertEquals("", text(list.getAdapter().getView(1, row(list, 0), list), R.id.tvName));
        stub.list("supports").add(JsonParser.parseString("{\"user_id\": 1, \"date\": \"22.05.2026 08:00\","
                + " \"message\": {\"id\": \"3\", \"message\": \"Ответ поддержки\", \"company_message\": 1}}"));
        // The screen reloads the support list on this broadcast action; the entry added above
        // makes three rows.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("mobi.obneto.support"));
        await(() -> list.getCount() == 3);
        assertEquals("Ответ поддержки", text(row(list, 2), R.id.tvName));
    }

    @Test
    public void anEmptyListShowsItsEmptyView() {
        signIn("9005556677");
        // The second seed resident has no cars.
        CarsActivity cars = open(CarsActivity.class);
        loaded(cars, R.id.lvList);
        assertEquals(View.VISIBLE, cars.findViewById(R.id.tvEmpty).getVisibility());
    }

    @Test
    public void profileShowsTheUsersFields() {
        signIn("9001112233");
        MyProfileActivity profile = open(MyProfileActivity.class);
        // Waits for the name to be filled, since the profile loads after the screen opens.
        await(() -> text(profile, R.id.tvFullName).length() > 0);
        assertEquals("Иванов Иван Петрович", text(profile, R.id.tvFullName));
        assertEquals("+79001112233", text(profile, R.id.tvPhone));
        assertEquals("ivanov@example.ru", text(profile, R.id.tvEmail));
    }

    @Test
    public void aboutShowsTheVersion() {
        // Needs no sign-in; the version text is checked directly.
        assertEquals("Версия 2.62", text(open(AboutActivity.class), R.id.tvVersion));
    }

    @Test
    public void mapShowsTheObjectsPageOrInConstructWithoutOne() {
        signIn("9001112233");
        WebView page = open(MapActivity.class).findViewById(R.id.webView);
        // Waits until the web view has been given its HTML, then checks that it mentions the
        // object's street.
        await(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("ул. Лесная"));

        // Object 12 has no page, so the screen shows the under-construction view and hides the web
        // view.
        stub.byId("users", 1).addProperty("object_id", 12);
        MapActivity none = open(MapActivity.class);
        await(() -> none.findViewById(R.id.tvInConstruct).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.webView).getVisibility());
    }
}
