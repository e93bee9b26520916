/*
 * Checks the news and mail lists on the notification screen, their detail screens,
 * pull-to-refresh, sending a message and opening a notice from its id alone. Lists are read by
 * rendering adapter rows directly, so rows need not be on screen. Tests change stub lists to stand
 * for new server data and then fire the refresh listener by hand. Detail screens are built from
 * the Intent that the list click recorded, retargeted with setClass.
 */
package ru.obneto.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ru.obneto.BackendTestBase;
import ru.obneto.R;
import ru.obneto.models.Message;
import ru.obneto.views.mail.CreateMessageActivity;
import ru.obneto.views.mail.NotificationTypeActivity;
import ru.obneto.views.news.NewsDetailsActivity;
import ru.obneto.views.news.NotificationDetailsActivity;

public class NewsTest extends BackendTestBase {

    private static String row(ListView list, int position, int id) {
        // A null convertView makes the adapter inflate a fresh row, so this reads any position
        // whether or not it is laid out.
        View view = list.getAdapter().getView(position, null, list);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int count(ListView list) {
        // -1 marks a list whose adapter is not set yet, which keeps it apart from an empty list
        // with 0 items.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    private static NotificationTypeActivity openLists() {
        NotificationTypeActivity activity = Robolectric.buildActivity(NotificationTypeActivity.class).setup().get();
        // Both views are found before count is called, so count never gets null. The wait ends
        // only once both lists have an adapter, even an empty one.
        await(() -> activity.findViewById(R.id.lvNews) != null && activity.findViewById(R.id.lvMail) != null
                && count(activity.findViewById(R.id.lvNews)) >= 0 && count(activity.findViewById(R.id.lvMail)) >= 0);
        return activity;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass points the recorded Intent at the real screen and keeps its extras.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /**
     * Pulls the list down. Robolectric never draws the layout, so the spinner's end-of-animation
     * call that fires the refresh listener on a device is made here.
     */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // getDeclaredField throws if SwipeRefreshLayout has no field of this name. If no listener
        // was set, the value is null and the onRefresh call throws.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void bothTabsListTheObjectsItemsAndOpenTheirDetails() {
        signIn("9001112233");
        // Gives news 2 an image, so the second row has one to show.
        stub.byId("news", 2).addProperty("image_id", "subbotnik");
        NotificationTypeActivity activity = openLists();
        ListView news = activity.findViewById(R.id.lvNews);
        ListView mail = activity.findViewById(R.id.lvMail);
        assertEquals(2, count(news));
        assertEquals("Отключение горячей воды 20 мая", row(news, 0, R.id.tvTitle));
        assertEquals("15.05.2024", row(news, 0, R.id.tvDate));
        // Builds row 1 on top of row 0's view, so the adapter must make ivImage visible again when
        // it reuses a row.
        View recycled = news.getAdapter().getView(1, news.getAdapter().getView(0, null, news), news);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.ivImage).getVisibility());
        assertEquals(2, count(mail));
        assertEquals("Поверка счётчиков", row(mail, 1, R.id.tvName));
        assertEquals("03.05.2024", row(mail, 1, R.id.tvDate));

        // Passes no view and id 0, so the click listener must work from the position alone.
        news.performItemClick(null, 1, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        NewsDetailsActivity details = open(NewsDetailsActivity.class, intent);
        // The details screen must request news 2 from the server rather than rely only on what the
        // list passed.
        await(() -> stub.log().stream().anyMatch(l -> l.startsWith("GET /api/news/details/2?")));
        await(() -> ((TextView) details.findViewById(R.id.tvText)).getText().toString().startsWith("В субботу"));
        assertEquals("Субботник во дворе", ((TextView) details.findViewById(R.id.tvTitle)).getText().toString());

        mail.performItemClick(null, 0, 0);
        intent = shadowOf(activity).getNextStartedActivity();
        // Mail row 0 must pass the Message with id 1 under the "Message" key.
        assertEquals(1, ((Message) intent.getParcelableExtra("Message")).getId());
        NotificationDetailsActivity notice = open(NotificationDetailsActivity.class, intent);
        await(() -> ((TextView) notice.findViewById(R.id.tvTitle)).getText().toString().equals("Задолженность за апрель"));
        assertEquals("12.05.2024", ((TextView) notice.findViewById(R.id.tvDate)).getText().toString());
    }

    @Test
    public void pullToRefreshShowsNewItems() throws Exception {
        signIn("9001112233");
        NotificationTypeActivity activity = openLists();
        JsonObject added = new JsonObject();
        added.addProperty("id", 9);
        added.addProperty("object_id", 11);
        added.addProperty("title", "Собрание жильцов");
        added.addProperty("date", "20.05.2024");
        // The added item goes to the end of the stub's news list, so after the refresh it is
        // expected as the third row, at index 2.
        stub.list("news").add(added);

        pull(activity.findViewById(R.id.swipeRefresh));
        ListView news = activity.findViewById(R.id.lvNews);
        await(() -> count(news) == 3);
        assertEquals("Собрание жильцов", row(news, 2, R.id.tvTitle));
    }

    @Test
    public void writtenMessageIsSentAndListed() throws Exception {
        signIn("9001112233");
        NotificationTypeActivity activity = openLists();
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The menu item is clicked with the mail tab selected, and it must open the message form.
        shadowOf(activity).clickMenuItem(R.id.create_message);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateMessageActivity.class.getName(), intent.getComponent().getClassName());

        CreateMessageActivity create = open(CreateMessageActivity.class, intent);
        ((EditText) create.findViewById(R.id.etMessage)).setText("Не работает домофон");
        create.findViewById(R.id.btnSend).performClick();
        // The form must close once the send succeeds.
        await(create::isFinishing);

        ListView mail = activity.findViewById(R.id.lvMail);
        // The cast requires the mail list's direct parent to be a SwipeRefreshLayout, and pulling
        // it must reload the mail list.
        pull((SwipeRefreshLayout) ((View) mail.getParent()));
        await(() -> count(mail) == 3);
        // The sent message is expected first, ahead of the two that were already there.
        assertEquals("Не работает домофон", row(mail, 0, R.id.tvName));
    }

    @Test
    public void emptyMessageIsRefused() {
        signIn("9001112233");
        CreateMessageActivity create = open(CreateMessageActivity.class, new Intent());
        create.findViewById(R.id.btnSend).performClick();
        // Sending an empty text must show an AlertDialog and leave the form open.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertFalse(create.isFinishing());
        // The stub's messages list keeps its four seeded entries, so nothing was posted.
        assertEquals(4, stub.list("messages").size());
    }

    @Test
    public void noticeOpensFromItsIdAlone() {
        signIn("9001112233");
        // a notice of the user's other object, as a push names it
        NotificationDetailsActivity notice = open(NotificationDetailsActivity.class, new Intent().putExtra("messageId", 3));
        await(() -> ((TextView) notice.findViewById(R.id.tvTitle)).getText().toString().equals("Вывоз мусора"));
        assertTrue(((TextView) notice.findViewById(R.id.tvText)).getText().toString().startsWith("Контейнеры"));
    }
}
