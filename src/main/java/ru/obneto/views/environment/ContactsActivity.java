/*
 * Shows the village contacts fetched from the API as a list and as map placemarks, split across
 * two tabs by each contact's emergency flag. onCreate sets up MapKit before inflating the layout
 * that holds the MapView, binds the views, asks for location permission and starts the contacts
 * request. When that request succeeds, initActiveContacts rebuilds the list and the map for the
 * selected tab, and every later tab change rebuilds them again from the cached contacts. Each
 * rebuild ends with initMyInfo, which adds the object's own placemark to the map collection the
 * rebuild just created. onStart and onStop pass the lifecycle on to MapKit and the MapView.
 */
package ru.obneto.views.environment;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.yandex.mapkit.Animation;
import com.yandex.mapkit.MapKitFactory;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.MapObjectCollection;
import com.yandex.mapkit.mapview.MapView;
import com.yandex.runtime.image.ImageProvider;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.obneto.R;
import ru.obneto.adapters.EnvironmentAdapter;
import ru.obneto.models.Contact;
import ru.obneto.web.ApiFactory;

public class ContactsActivity extends AppCompatActivity {

    @BindView(R.id.lvContacts)
    ListView lvContacts;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.mapview)
    MapView mapview;

    /**
     * Full server list, replaced by the response body in initContacts; tab switches read it and
     * never refetch.
     */
    private List<Contact> contacts = new ArrayList<>();
    /**
     * Contacts shown on the current tab; the adapter gets this same list, which each rebuild
     * clears and refills.
     */
    private List<Contact> activeContacts = new ArrayList<>();
    EnvironmentAdapter environmentAdapter;

    /**
     * Child collection recreated on every rebuild; initMyInfo's response adds to whichever
     * collection is current when it arrives.
     */
    MapObjectCollection mapObjects;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapKit needs the key set and initialize called before setContentView inflates the
        // MapView.
        MapKitFactory.setApiKey("YOUR_MAPKIT_API_KEY");
        MapKitFactory.initialize(this);
        setContentView(R.layout.activity_environment);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Binding runs after setContentView because the generated binding searches the window's
        // decor view.
        ButterKnife.bind(this);
        // Runtime permissions exist only from API 23, so older devices skip the request; nothing
        // waits for the answer before loading contacts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        }
        // Called before the listener is added; the first build comes from the response callback,
        // not from a tab event.
        initContacts();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // the second tab lists emergency contacts
                initActiveContacts(tab.getPosition() == 1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen, and the item still goes on to the superclass.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @OnItemClick(R.id.lvContacts)
    public void onItemClick(AdapterView<?> adapterView, int position) {
        // The adapter's item is cast to Contact and passed as an extra, so Contact must be
        // Serializable or Parcelable for putExtra to accept it.
        Contact contact = (Contact)adapterView.getAdapter().getItem(position);
        Intent intent = new Intent(this, ContactActivity.class);
        intent.putExtra("Contact", contact);
        startActivity(intent);
    }

    /**
     * Tab rebuild: removes every map object, filters contacts by the emergency flag and refits the
     * camera. Only getEmergency() == 1 counts as emergency; any other value goes to the first tab,
     * so each contact appears on exactly one tab.
     */
    private void initActiveContacts(boolean isEmergency) {
        mapview.getMap().getMapObjects().clear();
        mapObjects = mapview.getMap().getMapObjects().addCollection();
        activeContacts.clear();
        double minLat = 0, minLon = 0;
        double maxLat = 0, maxLon = 0;
        boolean haveMarkers = false;
        for (Contact contact : contacts) {
            if ((isEmergency && contact.getEmergency() == 1) || (!isEmergency && contact.getEmergency() != 1)) {
                activeContacts.add(contact);
                // A latitude of 0 marks a contact with no location: it stays in the list but gets
                // no placemark.
                if (contact.getLat() != 0) {
                    mapObjects.addPlacemark(new Point(contact.getLat(), contact.getLon())).setIcon(ImageProvider.fromResource(this, R.drawable.marker_blue));
                    // Max values start at 0, and the min values treat 0 as unset. Example: points
                    // (55.7, 37.6) and (55.8, 37.5) give min (55.7, 37.5) and max (55.8, 37.6), so
                    // the box after padding is (55.69, 37.49) to (55.81, 37.61).
                    if (contact.getLat() > maxLat)
                        maxLat = contact.getLat();
                    if (contact.getLon() > maxLon)
                        maxLon = contact.getLon();
                    if (minLat == 0 || contact.getLat() < minLat)
                        minLat = contact.getLat();
                    if (minLon == 0 || contact.getLon() < minLon)
                        minLon = contact.getLon();
                    haveMarkers = true;
                }
            }
        }
        if (haveMarkers) {
            // fit the camera to all markers with a small margin
            BoundingBox box = new BoundingBox(new Point(minLat - 0.01, minLon - 0.01), new Point(maxLat + 0.01, maxLon + 0.01));
            // cameraPosition(box) finds a camera that fits the box; a duration of 0 makes the move
            // immediate, and null means no completion callback.
            mapview.getMap().move(mapview.getMap().cameraPosition(box), new Animation(Animation.Type.SMOOTH, 0), null);
        }
        // A new adapter is built on each rebuild instead of notifying the old one.
        environmentAdapter = new EnvironmentAdapter(this, activeContacts);
        lvContacts.setAdapter(environmentAdapter);
        // The clear at the top also removed the object's own marker, so it is requested again on
        // every rebuild.
        initMyInfo();
    }

    @Override
    protected void onStop() {
        // Stop order is the reverse of start order: the MapView stops before MapKit.
        mapview.onStop();
        MapKitFactory.getInstance().onStop();
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        MapKitFactory.getInstance().onStart();
        mapview.onStart();
    }

    /**
     * Reads the key saved under "ApiKey" in the "Dom" preferences, sending an empty string if none
     * is stored. Only a successful reply with a non-null "lat" adds a marker; the coordinates are
     * read as floats and widened to double for Point.
     */
    private void initMyInfo() {
        final SharedPreferences sp = getSharedPreferences("Dom", MODE_PRIVATE);
        ApiFactory.getApi().objectName(sp.getString("ApiKey", "")).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull retrofit2.Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if(response.isSuccessful() && !response.body().get("lat").isJsonNull())
                    mapObjects.addPlacemark(new Point(response.body().get("lat").getAsFloat(), response.body().get("lon").getAsFloat())).setIcon(ImageProvider.fromResource(ContactsActivity.this, R.drawable.marker_blue_object));
            }

            @Override
            public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {

            }
        });
    }

    /**
     * On success the whole contacts list is replaced and the selected tab is rebuilt. Non-success
     * replies and failures are ignored, so the list and the map stay empty.
     */
    private void initContacts() {
        final SharedPreferences sp = getSharedPreferences("Dom", MODE_PRIVATE);
        ApiFactory.getApi().villageContact(sp.getString("ApiKey", "")).enqueue(new Callback<List<Contact>>() {
            @Override
            public void onResponse(@NonNull retrofit2.Call<List<Contact>> call, @NonNull Response<List<Contact>> response) {
                if(response.isSuccessful()) {
                    contacts = response.body();
                    // Builds the tab that is selected now, the first one by default.
                    initActiveContacts(tabLayout.getSelectedTabPosition() == 1);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<List<Contact>> call, Throwable t) {

            }
        });
    }
}
