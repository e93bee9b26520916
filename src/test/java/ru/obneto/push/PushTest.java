/*
 * Sends data pushes straight to the messaging service that the manifest registers, then checks the
 * single notification shown, fires its content PendingIntent and checks which screen starts.
 * object_type picks the screen and object_id is carried into the Intent's extras. Request pushes
 * must also reload a request list that is already open, and a support push sends a broadcast.
 * Broadcasts and started activities are read from the application's shadow, which records them
 * instead of delivering them.
 */
package ru.obneto.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ru.obneto.BackendTestBase;
import ru.obneto.R;
import ru.obneto.views.counters.CountersActivity;
import ru.obneto.views.mail.NotificationTypeActivity;
import ru.obneto.views.main.MainActivity;
import ru.obneto.views.news.NotificationDetailsActivity;
import ru.obneto.views.pass.PassListActivity;
import ru.obneto.views.request.RequestActivity;
import ru.obneto.views.request.RequestChatActivity;
import ru.obneto.views.request.RequestDetailsActivity;
import ru.obneto.views.support.SupportListActivity;
import ru.obneto.views.vote.VotesActivity;

public class PushTest extends BackendTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Delivers a push as Firebase would: to the service the manifest registers for messaging events. */
    private void push(String body, String... keyValues) throws Exception {
        // Arguments are read as key, value pairs, so an odd count throws on the missing last
        // value.
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            data.put(keyValues[i], keyValues[i + 1]);
        }
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // Finds the service by the messaging action within this package, so the test follows
        // whatever class the manifest names. resolveService returns null when nothing matches, and
        // reading serviceInfo then throws.
        String service = app.getPackageManager().resolveService(event, 0).serviceInfo.name;
        FirebaseMessagingService receiver = (FirebaseMessagingService) Robolectric.buildService(
                Class.forName(service).asSubclass(Service.class), event).create().get();
        receiver.onMessageReceived(new RemoteMessage(data, body));
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Checks the one notification shown carries the app name and body, taps it and returns the screen it starts. */
    private Intent tap(String body, Class<?> screen) throws Exception {
        // Several tests push more than once before calling this, so each new push must replace the
        // notification already shown rather than add another.
        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(body, notification.extras.getString(Notification.EXTRA_TEXT));
        // Firing the PendingIntent starts its activity through the application, whose shadow
        // records the Intent.
        notification.contentIntent.send();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    private List<Intent> broadcasts() {
        return shadowOf(app).getBroadcastIntents();
    }

    @Test
    public void requestPushesReloadTheOpenListAndOpenTheRequest() throws Exception {
        signIn("9005556677");
        RequestActivity list = Robolectric.buildActivity(RequestActivity.class).setup().get();
        ListView requests = list.findViewById(R.id.lvRequest);
        await(() -> requests.getAdapter() != null && requests.getAdapter().getCount() == 1);
        // Moving request 6 to status 2 takes it out of the open list. The count falls to 0 only if
        // the push makes the list reload.
        stub.byId("requests", 6).addProperty("status", 2);
        push("Заявка выполнена", "object_type", "1", "object_id", "6");
        await(() -> requests.getAdapter().getCount() == 0);
        Intent details = tap("Заявка выполнена", RequestDetailsActivity.class);
        assertEquals(6, details.getIntExtra("RequestId", -1));
        TextView number = Robolectric.buildActivity(RequestDetailsActivity.class, details).setup().get()
                .findViewById(R.id.lblNumber);
        // The details screen must load request 6 itself and show its number, 1006.
        await(() -> number.getText().toString().equals("1006"));

        // Setting status 1 brings the request back, so the chat push must reload the list as well.
        stub.byId("requests", 6).addProperty("status", 1);
        push("Новое сообщение", "object_type", "3", "object_id", "6");
        await(() -> requests.getAdapter().getCount() == 1);
        assertEquals(6, tap("Новое сообщение", RequestChatActivity.class).getIntExtra("RequestId", -1));
    }

    @Test
    public void noticePushOpensTheNoticeByMessageId() throws Exception {
        push("Отключение воды", "object_type", "5", "object_id", "42");
        assertEquals(42, tap("Отключение воды", NotificationDetailsActivity.class).getIntExtra("messageId", -1));
        // A notice push must not send any broadcast.
        assertTrue(broadcasts().isEmpty());

        // Two more notices before the first is tapped: the tap opens the later notice.
        push("Отключение света", "object_type", "5", "object_id", "43");
        push("Отключение газа", "object_type", "5", "object_id", "44");
        // After pushes for 43 and then 44, the tap must open 44, so the PendingIntent's extras
        // must be replaced by each new push.
        assertEquals(44, tap("Отключение газа", NotificationDetailsActivity.class).getIntExtra("messageId", -1));
    }

    @Test
    public void sectionPushesOpenTheirListsAndAnUnknownTypeShowsNothing() throws Exception {
        // Types and screens are paired by index. Each tap checks the single notification, so every
        // push replaces the one before.
        String[] types = {"2", "4", "6", "7"};
        Class<?>[] screens = {PassListActivity.class, NotificationTypeActivity.class, VotesActivity.class,
                CountersActivity.class};
        for (int i = 0; i < types.length; i++) {
            push("Push " + types[i], "object_type", types[i]);
            tap("Push " + types[i], screens[i]);
        }
        assertTrue(broadcasts().isEmpty());
        push("Неизвестно", "object_type", "8");
        // Type 8 must post nothing, so the notification left from type 7 still shows.
        assertEquals("Push 7", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        assertTrue(broadcasts().isEmpty());
    }

    @Test
    public void supportPushOpensSupportAndBroadcasts() throws Exception {
        push("Ответ поддержки", "object_type", "9");
        tap("Ответ поддержки", SupportListActivity.class);
        assertEquals(1, broadcasts().size());
        // The support push must send exactly one broadcast, with this action.
        assertEquals("mobi.obneto.support", broadcasts().get(0).getAction());
    }

    @Test
    public void untypedPushOpensHome() throws Exception {
        push("Добро пожаловать");
        // A push with no object_type must open the main screen and send no broadcast.
        tap("Добро пожаловать", MainActivity.class);
        assertTrue(broadcasts().isEmpty());
    }
}
