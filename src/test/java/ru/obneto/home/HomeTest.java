/*
 * Exercises the main screen with a signed-in seed resident: the object cards in the pager, the
 * feature menu and the screens it opens, the side drawer, logout, a revoked token, push-token
 * registration and opening screens from object_type extras. Each test builds MainActivity through
 * open. It reads what the screen started via startedScreen, which takes the next started intent
 * from Robolectric's shadow and reduces it to the activity's simple class name. Server effects are
 * checked on the stub, through its records and its request log. The stored token is checked
 * through the "Dom" preferences.
 */
package ru.obneto.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ru.obneto.BackendTestBase;
import ru.obneto.R;
import ru.obneto.views.main.MainActivity;

public class HomeTest extends BackendTestBase {

    @Test
    public void cardsShowTheObjectsAndTheAmountOpensTheBalance() {
        signIn("9001112233");
        MainActivity home = open(new Intent());
        ViewPager pager = home.findViewById(R.id.viewPager);
        // The pager fills after the objects load, so the test waits for an adapter and at least
        // one card view.
        await(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        assertEquals(2, pager.getAdapter().getCount());
        View card = pager.getChildAt(0);
        assertEquals("Квартира", text(card, R.id.titleTextView));
        assertEquals("ул. Лесная, д. 5, кв. 12", text(card, R.id.objectTextView));
        assertEquals("1520.50 ₽", text(card, R.id.amountTextView));
        // Tapping the amount on the first card is expected to open the balance screen.
        card.findViewById(R.id.amountTextView).performClick();
        assertEquals("BalanceActivity", startedScreen(home));
    }

    @Test
    public void eachMenuEntryOpensItsScreen() {
        signIn("9001112233");
        MainActivity home = open(new Intent());
        ListView menu = home.findViewById(R.id.lvMenu);
        await(() -> menu.getAdapter() != null);
        List<String> started = new ArrayList<>();
        // startedScreen pops the started intent right after each click, so every entry is paired
        // only with the screen its own click opened.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
            started.add(text(menu.getAdapter().getView(i, null, menu), R.id.tvName) + ":" + startedScreen(home));
        }
        assertEquals(Arrays.asList("Счета и оплаты:BalanceActivity", "Заявки:RequestActivity",
                "Обращения:AppealActivity", "Пропуска:PassListActivity", "Счётчики:CountersActivity",
                "Сервисные услуги:MarketplaceCategoryActivity", "Окружение:ContactsActivity",
                "Администрация:InfoActivity", "Новости и оповещения:NotificationTypeActivity",
                "Голосования и опросы:VotesActivity", "Соседи:MapActivity", "Объявления:MarketActivity",
                "Заметки:NotesActivity", "Оборудование:BookActivity", "Видеонаблюдение:CameraActivity"), started);
    }

    @Test
    public void switchingTheCardLoadsThatObjectsMenu() {
        signIn("9001112233");
        MainActivity home = open(new Intent());
        ViewPager pager = home.findViewById(R.id.viewPager);
        ListView menu = home.findViewById(R.id.lvMenu);
        await(() -> pager.getAdapter() != null && menu.getAdapter() != null);
        // The current adapter is kept so the wait below can detect a new one replacing it once the
        // second card's menu loads.
        Object shown = menu.getAdapter();
        pager.setCurrentItem(1);
        await(() -> menu.getAdapter() != shown);
        // Object 12's mask 386 switches off balance (0x80), requests and appeals (0x02) and classifieds (0x100).
        assertEquals(12, stub.byId("users", 1).get("object_id").getAsInt());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            names.add(text(menu.getAdapter().getView(i, null, menu), R.id.tvName));
        }
        assertEquals(Arrays.asList("Пропуска", "Счётчики", "Сервисные услуги", "Окружение", "Администрация",
                "Новости и оповещения", "Голосования и опросы", "Соседи", "Заметки", "Оборудование",
                "Видеонаблюдение"), names);
    }

    @Test
    public void drawerEntriesOpenTheirScreensAndLogoutSignsOut() {
        String token = signIn("9001112233");
        MainActivity home = open(new Intent());
        NavigationView drawer = home.findViewById(R.id.nav_view);
        List<String> started = new ArrayList<>();
        // Each drawer entry is fired by its menu id with flags 0, then the screen it started is
        // recorded.
        for (int id : new int[]{R.id.menu_profile, R.id.menu_help, R.id.menu_about, R.id.menu_users, R.id.menu_cars}) {
            drawer.getMenu().performIdentifierAction(id, 0);
            started.add(startedScreen(home));
        }
        assertEquals(Arrays.asList("MyProfileActivity", "SupportListActivity", "AboutActivity", "FamilyActivity",
                "CarsActivity"), started);

        drawer.getMenu().performIdentifierAction(R.id.menu_logout, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for both the screen to finish and the stub to log the logout request that carries
        // the old token.
        await(() -> home.isFinishing() && stub.log().contains("POST /api/user/logout?access-token=" + token));
        // The stored API key must be removed after logout.
        assertFalse(prefs().contains("ApiKey"));
    }

    @Test
    public void revokedTokenAsksToSignInAgain() {
        String token = signIn("9001112233");
        // The token is revoked on the stub before the screen opens, so the screen's first requests
        // are refused.
        stub.revoke(token);
        MainActivity home = open(new Intent());
        // Waits until the latest dialog is an AlertDialog, the kind that carries the sign-in-again
        // message.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText()
                .toString().startsWith("Пароль для вашей учетной записи был изменен"));
        assertFalse(prefs().contains("ApiKey"));
    }

    @Test
    public void pushTokenReachesTheServer() {
        signIn("9001112233");
        open(new Intent());
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        // Waits until the stub user gains a devices array; the token read from FirebaseInstanceId
        // must be its first entry.
        await(() -> stub.byId("users", 1).has("devices"));
        assertEquals(token, stub.byId("users", 1).getAsJsonArray("devices").get(0).getAsString());
    }

    @Test
    public void objectTypeExtrasOpenTheirScreens() {
        signIn("9001112233");
        List<String> started = new ArrayList<>();
        // Types 1 to 9 are tried, each on a fresh screen with object id 31; a type that starts
        // nothing records "-".
        for (int type = 1; type <= 9; type++) {
            MainActivity home = open(new Intent().putExtra("object_type", type).putExtra("object_id", 31));
            Intent next = shadowOf(home).getNextStartedActivity();
            // The id is read from RequestId, falling back to messageId and then 0; type 1 gives
            // ".views.request.RequestDetailsActivity:31".
            started.add(next == null ? "-" : next.getComponent().getShortClassName() + ":"
                    + next.getIntExtra("RequestId", next.getIntExtra("messageId", 0)));
        }
        assertEquals(Arrays.asList(".views.request.RequestDetailsActivity:31", ".views.pass.PassListActivity:0",
                ".views.request.RequestChatActivity:31", ".views.mail.NotificationTypeActivity:0",
                ".views.news.NotificationDetailsActivity:31", ".views.vote.VotesActivity:0",
                ".views.counters.CountersActivity:0", "-", ".views.support.SupportListActivity:0"), started);
    }

    private static MainActivity open(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static String startedScreen(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // The greedy pattern drops everything up to the last dot, so
        // "ru.obneto.views.balance.BalanceActivity" becomes "BalanceActivity"; null means nothing
        // was started.
        return next == null ? "-" : next.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static android.content.SharedPreferences prefs() {
        // "Dom" is the preferences file holding the "ApiKey" entry that the logout and
        // revoked-token tests check.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Dom", Context.MODE_PRIVATE);
    }
}
