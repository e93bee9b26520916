/*
 * Drives the contacts list screen and the single-contact screen under Robolectric against the stub
 * backend from the base class. It checks list rows, distances, map pins, tab filtering and the
 * intents the screens start. Before each test the setup method signs the seed resident in and
 * plants a network location at object 11, so distances are measured from that point. The rows and
 * placemarks helpers turn views into short strings that the assertions compare. The contact-screen
 * tests skip the list and build the screen straight from a stub record via contactScreen.
 */
package ru.obneto.environment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.yandex.mapkit.map.PlacemarkMapObject;
import com.yandex.mapkit.mapview.MapView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ru.obneto.BackendTestBase;
import ru.obneto.R;
import ru.obneto.models.Contact;
import ru.obneto.views.environment.ContactActivity;
import ru.obneto.views.environment.ContactsActivity;

public class ContactsTest extends BackendTestBase {

    @Before
    public void atHome() {
        signIn("9001112233");
        // The resident's phone last had a network fix at the current object (11).
        JsonObject object = stub.byId("objects", 11);
        // The coordinates come from the stub's own object record, so the fix sits exactly on the
        // object.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(object.get("lat").getAsDouble());
        here.setLongitude(object.get("lon").getAsDouble());
        // Granted so the screen may read the last known location planted on the next lines.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
    }

    @Test
    public void listsContactsWithDistancesOnTwoTabsAndTheMap() {
        ContactsActivity activity = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        ListView lv = activity.findViewById(R.id.lvContacts);
        MapView map = activity.findViewById(R.id.mapview);
        // The pins are added once the contacts load, so their count signals that the first tab is
        // filled before the rows are read.
        await(() -> placemarks(map).size() == 3);
        assertEquals("[Управляющая компания 1км, Аптека 3км, Участковый]", rows(lv).toString());
        // Renders position 2 into the view first built for position 0, which showed a distance;
        // the checks below prove the adapter hides the distance and divider again on a recycled
        // row.
        View recycled = lv.getAdapter().getView(2, lv.getAdapter().getView(0, null, lv), lv);
        assertEquals(View.GONE, recycled.findViewById(R.id.tvLength).getVisibility());
        assertEquals(View.GONE, recycled.findViewById(R.id.vDivider).getVisibility());
        assertEquals("[55.7510,37.6340, 55.7790,37.6180, 55.7510,37.6180]", placemarks(map).toString());
        // 55.765 is midway between the lowest and highest pin latitudes, (55.7510 + 55.7790) / 2,
        // so the camera is expected to centre on the span of the pins.
        assertEquals(55.765, map.getMap().getCameraPosition().getTarget().getLatitude(), 0.001);

        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        await(() -> placemarks(map).size() == 2);
        assertEquals("[Аварийная служба 2км, Газовая служба]", rows(lv).toString());
        assertEquals("[55.7335,37.6180, 55.7510,37.6180]", placemarks(map).toString());

        // The click goes by position 0; no row view is needed for the listener to pick the
        // contact.
        lv.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactActivity.class.getName(), next.getComponent().getClassName());
        // The contact travels as a parcelable extra under the key "Contact", the same key
        // contactScreen uses below.
        assertEquals("Аварийная служба", next.<Contact>getParcelableExtra("Contact").getTitle());
    }

    @Test
    public void listsOnlyTheCurrentObjectsContactsAndNoPinForAnObjectWithoutPlace() throws Exception {
        // Moves the seed user to object 12 before the screen opens, so the screen loads that
        // object's contacts.
        stub.byId("users", 1).addProperty("object_id", 12);
        ContactsActivity activity = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        ListView lv = activity.findViewById(R.id.lvContacts);
        // An empty list cannot be awaited by its own count, so the test waits for the request the
        // screen makes for the user's object.
        await(() -> stub.log().stream().anyMatch(l -> l.contains("/api/user/object1")));
        // The pause and the main-looper idle let the screen handle that response and post its
        // result before the adapter count is read as zero.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, lv.getAdapter().getCount());
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertEquals("[Охрана посёлка 24км]", rows(lv).toString());
        assertEquals("[55.9000,37.9000]", placemarks((MapView) activity.findViewById(R.id.mapview)).toString());
    }

    @Test
    public void emergencyTabPickedBeforeTheContactsArriveListsTheEmergencyOnes() {
        ContactsActivity activity;
        // The stub answers only once the tab is picked.
        synchronized (stub) {
            // Built and switched to the second tab while the stub is held, so the tab choice is
            // already made when the contacts come in and the screen must filter the late list by
            // it.
            activity = Robolectric.buildActivity(ContactsActivity.class).setup().get();
            ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        }
        ListView lv = activity.findViewById(R.id.lvContacts);
        // Waits for any row, since the list fills only after the monitor is released.
        await(() -> lv.getAdapter().getCount() > 0);
        assertEquals("[Аварийная служба 2км, Газовая служба]", rows(lv).toString());
    }

    @Test
    public void showsAContactAndStartsDialAndGeo() throws Exception {
        // Contact 1 has every field, so each detail view is checked for its text.
        Activity activity = contactScreen(1);
        assertEquals("ООО «УК Лесная»", text(activity, R.id.tvTitle));
        assertEquals("+74950001123", text(activity, R.id.tvPhone2));
        assertEquals("http://uk-lesnaya.ru", text(activity, R.id.tvWebsite));
        assertEquals("Время работы: пн-пт 9:00-18:00", text(activity, R.id.tvWorkTime));
        assertEquals("Показания счётчиков принимаются до 25 числа", text(activity, R.id.tvNote));
        // Spaces are removed so the check does not depend on how the distance is spaced.
        assertEquals("1км", text(activity, R.id.tvLength).replace(" ", ""));
        assertEquals("[55.7510,37.6340]", placemarks((MapView) activity.findViewById(R.id.mapview)).toString());
        assertTrue(((MapView) activity.findViewById(R.id.mapview)).isStarted());

        TextView phone = activity.findViewById(R.id.tvPhone);
        ((Spanned) phone.getText()).getSpans(0, phone.length(), ClickableSpan.class)[0].onClick(phone);
        assertEquals("tel:+74950001122", shadowOf(activity).getNextStartedActivity().getData().toString());
        activity.findViewById(R.id.tvAddress).performClick();
        Intent geo = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, geo.getAction());
        // The query in the geo URI is percent-encoded, so it is decoded as UTF-8 before comparing.
        assertEquals("geo:0,0?q=Москва, ул. Лесная, д. 1", URLDecoder.decode(geo.getData().toString(), "UTF-8"));
    }

    @Test
    public void hidesWhatAContactLacks() {
        // Contact 5 lacks the fields listed below, so each of their views, the map included, must
        // be gone.
        Activity activity = contactScreen(5);
        assertEquals("Газовая служба", text(activity, R.id.tvTitle));
        for (int id : new int[] {R.id.tvPhone2, R.id.tvAddress, R.id.tvWebsite, R.id.tvWorkTime, R.id.tvNote, R.id.tvLength, R.id.mapview}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
    }

    private Activity contactScreen(int id) {
        // Converts the stub's JSON record into the app's Contact model with Gson, the same type
        // the list passes on a click.
        Contact contact = new Gson().fromJson(stub.byId("contacts", id), Contact.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class).putExtra("Contact", contact);
        // setup() takes the activity through create, start and resume, so its views are filled
        // when it returns.
        return Robolectric.buildActivity(ContactActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Each row as the list shows it: the name, then the distance when one is shown. */
    private static List<String> rows(ListView lv) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            TextView length = row.findViewById(R.id.tvLength);
            String name = ((TextView) row.findViewById(R.id.tvName)).getText().toString();
            // A row without a visible distance contributes just its name, which is how the last
            // contact on the first tab appears.
            rows.add(length.getVisibility() == View.VISIBLE ? name + " " + length.getText().toString().replace(" ", "") : name);
        }
        return rows;
    }

    private static List<String> placemarks(MapView map) {
        List<String> points = new ArrayList<>();
        for (PlacemarkMapObject p : map.getMap().getMapObjects().getPlacemarks()) {
            // Four decimal places make the coordinates comparable as plain text.
            points.add(String.format("%.4f,%.4f", p.getGeometry().getLatitude(), p.getGeometry().getLongitude()));
        }
        return points;
    }
}
