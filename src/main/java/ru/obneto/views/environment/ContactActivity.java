/*
 * Shows one contact's details and, if it has coordinates, a map with a marker and the distance
 * from the device. onCreate reads the Contact parcelable, fills each text view or hides it when
 * its value is empty, then sets up the map. MapKit is initialized before the layout is inflated,
 * and onStart and onStop pass lifecycle events to MapKit and the map view. Tapping the address
 * calls tvAddressClicked, wired through ContactActivity_ViewBinding.
 */
package ru.obneto.views.environment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.MapKitFactory;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.CameraPosition;
import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.MapObjectCollection;
import com.yandex.mapkit.mapview.MapView;
import com.yandex.runtime.image.ImageProvider;

import java.net.URLEncoder;

import ru.obneto.R;
import ru.obneto.models.Contact;

public class ContactActivity extends AppCompatActivity {

    @BindView(R.id.tvTitle)
    protected TextView tvTitle;
    @BindView(R.id.tvPhone)
    protected TextView tvPhone;
    @BindView(R.id.tvPhone2)
    protected TextView tvPhone2;
    @BindView(R.id.tvAddress)
    protected TextView tvAddress;
    @BindView(R.id.tvLength)
    protected TextView tvLength;
    @BindView(R.id.vDivider)
    protected View vDivider;
    @BindView(R.id.tvWebsite)
    protected TextView tvWebsite;
    @BindView(R.id.tvWorkTime)
    protected TextView tvWorkTime;
    @BindView(R.id.tvNote)
    protected TextView tvNote;

    private Contact contact;

    @BindView(R.id.mapview)
    MapView mapview;
    /**
     * Created only when the contact has coordinates; it holds the single marker.
     */
    MapObjectCollection mapObjects;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API key and initialize must come before setContentView, because the layout holds a
        // MapView.
        MapKitFactory.setApiKey("YOUR_MAPKIT_API_KEY");
        MapKitFactory.initialize(this);
        setContentView(R.layout.activity_environment_details);

        // The caller must put a parcelable Contact under the key "Contact".
        contact = getIntent().getExtras().getParcelable("Contact");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The toolbar shows the short title, while tvTitle below prefers the full title and falls
        // back to the short one.
        toolbar.setTitle(contact.getTitle());

        ButterKnife.bind(this);

        if (contact.getFullTitle() != null && !contact.getFullTitle().isEmpty()) {
            tvTitle.setText(contact.getFullTitle());
        }
        else {
            tvTitle.setText(contact.getTitle());
        }
        tvPhone.setText(contact.getPhone());

        if (contact.getPhone2() != null && !contact.getPhone2().isEmpty()) {
            tvPhone2.setText(contact.getPhone2());
        }
        else {
            tvPhone2.setVisibility(View.GONE);
        }

        if (contact.getAddress() != null && !contact.getAddress().isEmpty()) {
            tvAddress.setText(contact.getAddress());
            // Style the address like a link, it opens a map app on click
            tvAddress.setPaintFlags(tvAddress.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            tvAddress.setTextColor(tvAddress.getLinkTextColors().getDefaultColor());
        }
        else {
            tvAddress.setVisibility(View.GONE);
        }

        if (contact.getWebsite() != null && !contact.getWebsite().isEmpty()) {
            tvWebsite.setText(contact.getWebsite());
        }
        else {
            tvWebsite.setVisibility(View.GONE);
        }
        // LinkMovementMethod lets link spans in the website text respond to taps.
        tvWebsite.setMovementMethod(LinkMovementMethod.getInstance());


        if (contact.getWorkTime() != null && !contact.getWorkTime().isEmpty()) {
            tvWorkTime.setText("Время работы: " + contact.getWorkTime());
        }
        else {
            tvWorkTime.setVisibility(View.GONE);
        }

        // tvNote is made visible only here, so when the note is empty its visibility is whatever
        // the layout sets.
        if (contact.getNote() != null && contact.getNote().length() > 0) {
            tvNote.setVisibility(View.VISIBLE);
            tvNote.setText(contact.getNote());
        }

        // A latitude or longitude of exactly 0 is treated as "no location", and the map is hidden.
        if (contact.getLat() != 0 && contact.getLon() != 0) {
            mapObjects = mapview.getMap().getMapObjects().addCollection();
            mapObjects.addPlacemark(new Point(contact.getLat(), contact.getLon())).setIcon(ImageProvider.fromResource(this, R.drawable.marker_blue));
            // Frame the camera on a small box around the contact's location
            BoundingBox boundingBox = new BoundingBox(new Point(contact.getLat()-0.01, contact.getLon()-0.01), new Point(contact.getLat()+0.01, contact.getLon()+0.01));
            // The box spans 0.01 degrees in each direction, e.g. for latitude 55.75 it runs from
            // 55.74 to 55.76, and the camera is fitted to it with no animation time.
            mapview.getMap().move(
                    mapview.getMap().cameraPosition(boundingBox),
                    new Animation(Animation.Type.SMOOTH, 0),
                    null);
            // Any exception, such as SecurityException when location permission is not granted, is
            // swallowed, and the distance row stays hidden.
            try {
                LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
                Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (lastKnownLocation != null && contact.getLat() != 0) {

                    Location contactLocation = new Location("point A");
                    contactLocation.setLatitude(contact.getLat());
                    contactLocation.setLongitude(contact.getLon());
                    // distanceTo returns meters; dividing by 1000 gives kilometers, e.g. 12340 m
                    // becomes 12.34.
                    float distance = lastKnownLocation.distanceTo(contactLocation) / 1000;

                    tvLength.setVisibility(View.VISIBLE);
                    vDivider.setVisibility(View.VISIBLE);

                    // %.0f rounds to whole kilometers, so 12.34 shows as "12", with HTML colors
                    // for the number and the unit.
                    String dist = String.format("<font color=#000000>%.0f</font> <font color=#BDC1C9> км</font>",distance);

                    tvLength.setText(Html.fromHtml(dist));
                }
            }
            catch (Exception ignore) {}
        }
        else {
            mapview.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stops the map view before MapKit, the reverse of the order used in onStart.
     */
    @Override
    protected void onStop() {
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
     * Opens a geo: URI that searches for the address text, URL-encoded so that spaces become "+",
     * e.g. "Lenina 5" becomes "Lenina+5".
     */
    @OnClick(R.id.tvAddress)
    public void tvAddressClicked() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(String.format("geo:0,0?q=%s", URLEncoder.encode(tvAddress.getText().toString()))));
        startActivity(intent);
    }

}
