/*
 * Drives the marketplace screens under Robolectric against the stubbed backend, following the path
 * category list, subcategory list, company list, company card and external service page. Each test
 * builds one screen from an Intent that carries the Parcelable the previous screen would pass. It
 * waits for the list to fill, then taps or clicks and checks the Intent that was started, which
 * Robolectric records instead of launching. Seeds are the stub's own records parsed by Gson, so a
 * stub record edited before a screen opens changes what that screen loads and shows.
 */
package ru.obneto.marketplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ru.obneto.BackendTestBase;
import ru.obneto.R;
import ru.obneto.models.MarketplaceCategory;
import ru.obneto.models.MarketplaceCompany;
import ru.obneto.models.MarketplaceSubcategory;
import ru.obneto.views.marketplace.MarketplaceCategoryActivity;
import ru.obneto.views.marketplace.MarketplaceCompanyActivity;
import ru.obneto.views.marketplace.MarketplaceCompanyListActivity;
import ru.obneto.views.marketplace.MarketplaceExternalServiceActivity;
import ru.obneto.views.marketplace.MarketplaceSubCategoryActivity;

public class MarketplaceTest extends BackendTestBase {

    /** A seed record as the app parses it from the stub's answer. */
    private static <T> T seed(String key, int id, Class<T> type) {
        // byId hands back the stub's JSON record, which other tests edit with addProperty, so call
        // seed after any such edit for the Parcelable to match what the stub serves.
        return new Gson().fromJson(stub.byId(key, id), type);
    }

    /**
     * A null key means the Intent carries no extra. setup() takes the activity through create,
     * start and resume, so the screen's first load has already been started when this returns.
     */
    private static Activity open(Class<? extends Activity> screen, String key, Parcelable extra) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (key != null) {
            intent.putExtra(key, extra);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the list to be filled and returns the names its rows show. */
    private static List<String> rows(ListView list) {
        // Checks for the adapter first so getCount is never called on null. Comparing child rows
        // with adapter items means an empty adapter passes at once and yields an empty list, which
        // the empty-view test relies on.
        await(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getCount());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    private static Intent tap(Activity activity, ListView list, int position) {
        // The list's item listener gets the row view, position and id. getNextStartedActivity pops
        // the recorded Intent, so each call sees only what its own tap started, or null if nothing
        // started.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Returns the Intent the click started, or null if it started none.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Lets ButterKnife take clicks again, here and in later tests.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void categoriesOpenTheSubcategoriesOfTheTappedOne() {
        signIn("9001112233");
        Activity activity = open(MarketplaceCategoryActivity.class, null, null);
        ListView list = activity.findViewById(R.id.lvCategory);
        // The row order must follow the stub's category order.
        assertEquals(List.of("Ремонт и строительство", "Уборка"), rows(list));

        // Position 1 is the second row, so the Intent must carry category id 2 under the
        // "Category" key that the subcategory screen reads.
        Intent next = tap(activity, list, 1);
        assertEquals(MarketplaceSubCategoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.<MarketplaceCategory>getParcelableExtra("Category").getId());
    }

    @Test
    public void subcategoriesOfTheCategoryOpenTheirCompanyList() {
        signIn("9001112233");
        Activity activity = open(MarketplaceSubCategoryActivity.class, "Category",
                seed("marketplace_categories", 1, MarketplaceCategory.class));
        ListView list = activity.findViewById(R.id.lvList);
        assertEquals(List.of("Сантехника", "Электрика"), rows(list));

        Intent next = tap(activity, list, 1);
        assertEquals(MarketplaceCompanyListActivity.class.getName(), next.getComponent().getClassName());
        // A subcategory is passed under the same "Category" key. Here the second row is
        // subcategory 102.
        assertEquals(102, next.<MarketplaceSubcategory>getParcelableExtra("Category").getId());
    }

    @Test
    public void companiesOfTheSubcategoryOpenTheTappedCompany() {
        signIn("9001112233");
        // Gives company 1001 a logo before the list loads, so row 0 shows one and the recycled-row
        // check below starts from a visible logo.
        stub.byId("marketplace_companies", 1001).addProperty("logo", "aquamaster");
        Activity activity = open(MarketplaceCompanyListActivity.class, "Category",
                seed("marketplace_subcategories", 101, MarketplaceSubcategory.class));
        ListView list = activity.findViewById(R.id.lvCompanies);
        assertEquals(List.of("АкваМастер", "Трубы и краны"), rows(list));
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
        // Renders row 0 first and passes its view as convertView for row 1. The adapter must
        // therefore set ivLogo back to GONE when it reuses a row whose logo was showing.
        View recycled = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
        assertEquals(View.GONE, recycled.findViewById(R.id.ivLogo).getVisibility());

        Intent next = tap(activity, list, 1);
        assertEquals(MarketplaceCompanyActivity.class.getName(), next.getComponent().getClassName());
        // The tapped second company is expected to carry its phone in the Parcelable.
        assertEquals("4957654321", next.<MarketplaceCompany>getParcelableExtra("Company").getPhone());
    }

    @Test
    public void aSubcategoryWithNoCompaniesOrAFailedLoadShowsTheEmptyView() {
        // With no token stored the server answers 401: no list, the empty view stays.
        Activity refused = open(MarketplaceCategoryActivity.class, null, null);
        // The single logged request and a closed latest dialog together show that the screen has
        // handled the refusal before its list is checked.
        await(() -> stub.log().size() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        // No adapter was set at all, as opposed to an empty one.
        assertNull(((ListView) refused.findViewById(R.id.lvCategory)).getAdapter());
        assertEquals(View.VISIBLE, refused.findViewById(R.id.empty_view).getVisibility());

        signIn("9001112233");
        Activity empty = open(MarketplaceCompanyListActivity.class, "Category",
                seed("marketplace_subcategories", 102, MarketplaceSubcategory.class));
        assertEquals(List.of(), rows(empty.findViewById(R.id.lvCompanies)));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_view).getVisibility());
        // The second logged request is the company list load, and it must pass the subcategory's
        // id as category_id.
        assertTrue(stub.log().get(1).endsWith("category_id=102"));
    }

    @Test
    public void companyShowsItsContactsAndTheirTapsStartTheirIntents() {
        // Nothing is signed in, and the text is checked without waiting, so the card must fill
        // itself from the passed Parcelable alone.
        MarketplaceCompany company = seed("marketplace_companies", 1001, MarketplaceCompany.class);
        Activity activity = open(MarketplaceCompanyActivity.class, "Company", company);
        assertEquals("АкваМастер", text(activity, R.id.tvName));
        assertEquals("Установка и ремонт сантехники, выезд в день обращения", text(activity, R.id.tvDescription));
        assertEquals("+74951234567", text(activity, R.id.tvPhone));
        assertEquals("+79161234567", text(activity, R.id.tvPhone2));
        assertEquals("info@aquamaster.example", text(activity, R.id.tvEmail));
        assertEquals("http://aquamaster.example", text(activity, R.id.tvWww));
        // The seed has a VK link but no Facebook one, so only the first icon shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivVk).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ivFacebook).getVisibility());

        // The call waits for the permission, and goes out once it is granted.
        assertNotEquals(Intent.ACTION_CALL, click(activity, R.id.tvPhone).getAction());
        // The first permission in the last request must be the one a direct call needs.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Feeds the grant back by hand with code 101, the value this test expects the activity to
        // use. The activity's result handler must then place the call that was held back.
        activity.onRequestPermissionsResult(101, new String[] {Manifest.permission.CALL_PHONE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+74951234567", call.getDataString());
        // The permission is now granted, so the second phone calls at once with no further
        // request.
        assertEquals("tel:+79161234567", click(activity, R.id.tvPhone2).getDataString());

        Intent mail = click(activity, R.id.tvEmail);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The address is the part of the mailto-style data URI after its scheme.
        assertEquals("info@aquamaster.example", mail.getData().getSchemeSpecificPart());
        Intent site = click(activity, R.id.tvWww);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://aquamaster.example", site.getDataString());
        // The service button must open the web screen with the same company.
        Intent service = click(activity, R.id.btnServiceLink);
        assertEquals(MarketplaceExternalServiceActivity.class.getName(), service.getComponent().getClassName());
        assertEquals(1001, service.<MarketplaceCompany>getParcelableExtra("Company").getId());
    }

    @Test
    public void theSecondPhoneAlsoWaitsForTheCallPermission() {
        Activity activity = open(MarketplaceCompanyActivity.class, "Company",
                seed("marketplace_companies", 1001, MarketplaceCompany.class));
        // Robolectric starts each test with no granted permissions, so this click must again hold
        // the call back.
        assertNotEquals(Intent.ACTION_CALL, click(activity, R.id.tvPhone2).getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Reuses whatever request code the activity sent, so this path does not depend on a fixed
        // value. The resulting call must go to the second number, so the activity has to remember
        // which phone was tapped.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.CALL_PHONE}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:+79161234567", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void companyHidesTheContactsItHasNot() {
        // Company 1002 has a first phone but no other contact.
        Activity activity = open(MarketplaceCompanyActivity.class, "Company",
                seed("marketplace_companies", 1002, MarketplaceCompany.class));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvPhone).getVisibility());
        // Each of these five views must be hidden for a company that lacks the matching data.
        for (int id : new int[] {R.id.tvPhone2, R.id.tvEmail, R.id.tvWww, R.id.ivVk, R.id.btnServiceLink}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void serviceLinkOpensInTheWebView() {
        Activity activity = open(MarketplaceExternalServiceActivity.class, "Company",
                seed("marketplace_companies", 2001, MarketplaceCompany.class));
        // The WebView shadow records the last URL it was asked to load, which must be the
        // company's service link.
        assertEquals("http://clean.example/book", shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
