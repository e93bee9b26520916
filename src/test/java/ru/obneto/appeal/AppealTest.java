/*
 * Drives the appeal screens against the stub backend: the list with its active and archive tabs,
 * the details screen, and the chat. Helpers turn list rows and chat bubbles into strings so whole
 * screens can be compared at once, check which screen and appeal id an activity started, and treat
 * the latest dialog as the loading indicator. Tests change stub records before or between screens
 * to reach other states. They wait with await because replies arrive on the stub's threads and
 * callbacks run on the main looper.
 */
package ru.obneto.appeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ru.obneto.BackendTestBase;
import ru.obneto.R;
import ru.obneto.views.appeal.AppealActivity;
import ru.obneto.views.appeal.AppealChatActivity;
import ru.obneto.views.appeal.AppealDetailsActivity;

public class AppealTest extends BackendTestBase {

    private static <T extends Activity> T open(Class<T> screen, int id) {
        // The id goes under "AppealId", the same key assertOpened reads back from started screens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("AppealId", id);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Each row as the list shows it: number, status, description when shown, "+" for the messages mark. */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        // A list with no adapter yet yields an empty result rather than failing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView description = row.findViewById(R.id.tvDescription);
            // The description is added only when visible, and " +" marks a visible messages icon,
            // so a bare row reads like "№ А-102 Открыта".
            out.add(((TextView) row.findViewById(R.id.tvNumber)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tvStatus)).getText()
                    + (description.getVisibility() == View.VISIBLE ? " " + description.getText() : "")
                    + (row.findViewById(R.id.ivMessages).getVisibility() == View.VISIBLE ? " +" : ""));
        }
        return out;
    }

    /** Each bubble, oldest first; the outgoing side shows "> " and the name. */
    private static List<String> bubbles(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        // Walks the adapter from its last item to its first, so the result runs oldest first; the
        // adapter therefore holds the newest message at position 0.
        for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
            // Each item gets a new holder of its own view type, bound directly, so nothing depends
            // on the RecyclerView having laid out.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView user = holder.itemView.findViewById(R.id.tvUsername);
            // Rows whose layout has tvUsername get "> " and the name as a prefix; rows without it
            // give only the message text.
            out.add((user != null ? "> " + user.getText() + ": " : "")
                    + ((TextView) holder.itemView.findViewById(R.id.messageText)).getText());
        }
        return out;
    }

    private static void assertOpened(Activity from, Class<?> screen, int id) {
        // getNextStartedActivity removes the intent it returns, so each started screen is checked
        // once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getIntExtra("AppealId", 0));
    }

    /** Clicks and lets ButterKnife's debouncing re-enable clicks, which it does on the main looper. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean loading() {
        // Any dialog still showing counts as loading, so a visible error dialog also reads as
        // loading.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void listShowsActiveAndArchiveTabsAndOpensDetails() throws Exception {
        signIn("9001112233");
        AppealActivity activity = Robolectric.buildActivity(AppealActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lvAppeal);
        await(() -> !loading() && list.getAdapter() != null);
        // Row 0 has a description and unread messages; row 1 has neither.
        assertEquals(List.of("№ А-101 В работе Прошу установить лавочку у второго подъезда +", "№ А-102 Открыта"), rows(list));
        // Row 0's view is handed back as convertView for row 1, so the adapter must hide the
        // messages mark that the reused view carried.
        View recycled = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
        assertEquals(View.GONE, recycled.findViewById(R.id.ivMessages).getVisibility());

        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        // Selecting the archive tab starts a new load; the wait ends when that list holds one row.
        await(() -> !loading() && list.getAdapter().getCount() == 1);
        assertEquals(List.of("№ А-087 Завершена Не горит свет на лестнице"), rows(list));

        // Pull-to-refresh reloads the selected tab's list from the stub.
        stub.byId("appeals", 33).addProperty("status", 1);
        // The refresh listener is read by reflection from the private mListener field and called
        // directly, as a swipe would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipeRefresh))).onRefresh();
        // The archive drops from one row to none and the active tab grows from two rows to three,
        // so the changed status of appeal 33 moves it from one tab to the other.
        await(() -> !loading() && list.getAdapter().getCount() == 0);
        tabs.getTabAt(0).select();
        await(() -> !loading() && list.getAdapter().getCount() == 3);

        // A null view is enough for the list's click listener; position 1 must open details for
        // appeal 32.
        list.performItemClick(null, 1, 0);
        assertOpened(activity, AppealDetailsActivity.class, 32);
    }

    @Test
    public void emptyListOffersTheDispatcherCall() {
        // A second seed user; giving appeal 41 status 3 leaves this user's list showing the empty
        // view.
        signIn("9005556677");
        stub.byId("appeals", 41).addProperty("status", 3);
        AppealActivity activity = Robolectric.buildActivity(AppealActivity.class).setup().get();
        await(() -> !loading() && activity.findViewById(R.id.rlEmptyView).getVisibility() == View.VISIBLE);

        // The call button does nothing until the dispatcher's phone has loaded.
        await(() -> {
            tap(activity.findViewById(R.id.fabCall));
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number is the data URI's scheme-specific part, the text after the scheme.
        assertEquals("+74950003344", dial.getData().getSchemeSpecificPart());

        // With no dispatcher phone from the server the empty view's call button dials nothing.
        stub.byId("objects", 21).add("dispatcher", JsonNull.INSTANCE);
        // A JSON null dispatcher on object 21 must leave btnCall without effect on a freshly built
        // screen.
        AppealActivity none = Robolectric.buildActivity(AppealActivity.class).setup().get();
        await(() -> !loading() && none.findViewById(R.id.rlEmptyView).getVisibility() == View.VISIBLE);
        tap(none.findViewById(R.id.btnCall));
        assertNull(shadowOf(none).getNextStartedActivity());

        // A reply with no dispatcher field at all hides the call button too.
        stub.byId("objects", 21).remove("dispatcher");
        AppealActivity missing = Robolectric.buildActivity(AppealActivity.class).setup().get();
        // Only the button's visibility is checked here, with no wait for loading to end.
        await(() -> missing.findViewById(R.id.fabCall).getVisibility() != View.VISIBLE);
    }

    @Test
    public void detailsShowTheAppealAndOpenItsChat() {
        signIn("9001112233");
        // Appeal 31 is the one the list showed as А-101.
        AppealDetailsActivity activity = open(AppealDetailsActivity.class, 31);
        TextView number = activity.findViewById(R.id.lblNumber);
        await(() -> !loading());
        assertEquals("А-101", number.getText().toString());
        // Only the date prefix is checked, so the rest of the field may hold more, such as a time.
        assertTrue(((TextView) activity.findViewById(R.id.lblDate)).getText().toString().startsWith("15.03.2024"));
        assertEquals("Прошу установить лавочку у второго подъезда", ((TextView) activity.findViewById(R.id.lblDescription)).getText().toString());

        tap(activity.findViewById(R.id.btnChat));
        assertOpened(activity, AppealChatActivity.class, 31);
    }

    @Test
    public void chatCannotOpenWhenTheAppealDoesNotLoad() {
        // Appeal 34 belongs to the user's other object, not the current one.
        signIn("9001112233");
        AppealDetailsActivity activity = open(AppealDetailsActivity.class, 34);
        // Waiting until loading ends ensures the failed load has been handled before the tap.
        await(() -> !loading());
        tap(activity.findViewById(R.id.btnChat));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void chatShowsTheThreadMarksItReadAndSendsAMessage() {
        // The token is kept so the later send-failure step can revoke it.
        String token = signIn("9001112233");
        AppealChatActivity activity = open(AppealChatActivity.class, 31);
        RecyclerView list = activity.findViewById(R.id.messagesList);
        await(() -> !loading() && list.getAdapter().getItemCount() == 2);
        assertEquals(List.of("> Администрация: Здравствуйте, где именно нужна лавочка?",
                "> Иванов П.: Уточните, пожалуйста, сторону подъезда"), bubbles(list));
        // Opening the chat must bring the appeal's unread count on the stub to zero; the read mark
        // arrives asynchronously, so the test waits for it.
        await(() -> stub.byId("appeals", 31).get("messages").getAsInt() == 0);

        // The input's first child is the text field and its second is the send button.
        ViewGroup input = activity.findViewById(R.id.input);
        ((EditText) input.getChildAt(0)).setText("У третьего подъезда");
        tap(input.getChildAt(1));
        // The field is cleared at once, before the reply arrives; the wait then expects a third
        // bubble.
        assertEquals("", ((EditText) input.getChildAt(0)).getText().toString());
        await(() -> !loading() && list.getAdapter().getItemCount() == 3);
        assertEquals("У третьего подъезда", bubbles(list).get(2));
        // The new message is the third record in appeal_messages, so the stub stored what the
        // screen sent.
        JsonObject sent = stub.list("appeal_messages").get(2).getAsJsonObject();
        assertEquals(31, sent.get("appeal_id").getAsInt());
        assertEquals("У третьего подъезда", sent.get("message").getAsString());

        // Reopening the chat shows the message from the stub.
        AppealChatActivity again = open(AppealChatActivity.class, 31);
        RecyclerView list2 = again.findViewById(R.id.messagesList);
        await(() -> !loading() && list2.getAdapter().getItemCount() == 3);
        assertEquals("У третьего подъезда", bubbles(list2).get(2));

        // A send that fails says so and puts the text back.
        stub.revoke(token);
        ((EditText) input.getChildAt(0)).setText("Слева");
        tap(input.getChildAt(1));
        // A revoked token makes the send fail. The wait ends when an androidx AlertDialog, rather
        // than the loading dialog, is the latest one.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(activity.getString(R.string.error_create_message),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals("Слева", ((EditText) input.getChildAt(0)).getText().toString());
        // The failed message must not appear as a bubble.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void chatReloadsOnTheAppealBroadcastAndSkipsEmptyInput() {
        signIn("9001112233");
        // The controller is kept so the test can pause and resume the chat.
        ActivityController<AppealChatActivity> chat = Robolectric.buildActivity(AppealChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppealChatActivity.class).putExtra("AppealId", 32)).setup();
        AppealChatActivity activity = chat.get();
        RecyclerView list = activity.findViewById(R.id.messagesList);
        await(() -> !loading());
        // Appeal 32 starts with no messages.
        assertEquals(0, list.getAdapter().getItemCount());

        ViewGroup input = activity.findViewById(R.id.input);
        tap(input.getChildAt(1));
        // Tapping send with an empty field must make no POST to the message endpoint.
        assertFalse(stub.log().stream().anyMatch(l -> l.startsWith("POST /api/appeal/message")));

        JsonObject reply = new JsonObject();
        reply.addProperty("appeal_id", 32);
        reply.addProperty("message", "Принято в работу");
        reply.addProperty("user_message", 0);
        // The reply is added straight to the stub's records, so only a reload can show it.
        stub.list("appeal_messages").add(reply);
        // A broadcast while the chat is paused reloads nothing; after it resumes one reloads it once.
        chat.pause();
        activity.sendBroadcast(new Intent("mobi.obneto.service.appeal"));
        chat.resume();
        activity.sendBroadcast(new Intent("mobi.obneto.service.appeal"));
        await(() -> !loading() && list.getAdapter().getItemCount() == 1);
        assertEquals(List.of("> Администрация: Принято в работу"), bubbles(list));
        // Two chat requests in all: the first load, and the reload from the one broadcast received
        // after resume.
        assertEquals(2, stub.log().stream().filter(l -> l.startsWith("POST /api/appeal/chat")).count());
    }
}
