/*
 * Robolectric tests drive the request screens (the list, the create form, the two-step category
 * wizard, details and chat) against the backend stub from BackendTestBase. Each test signs in,
 * opens a screen and asserts on its views, on the intents it starts and on the records the stub
 * stores. The openList, openCreate and openDetails helpers build an activity and then wait until
 * its asynchronously loaded data shows, so each test starts from a filled screen. The tests rely
 * on seed data: request ids, per-object counts, the next created id being 7, and request numbers
 * that read 1000 plus the id.
 */
package ru.obneto.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ru.obneto.BackendTestBase;
import ru.obneto.R;
import ru.obneto.views.request.CreateRequestActivity;
import ru.obneto.views.request.CreateRequestStep1Activity;
import ru.obneto.views.request.CreateRequestStep2Activity;
import ru.obneto.views.request.RequestActivity;
import ru.obneto.views.request.RequestChatActivity;
import ru.obneto.views.request.RequestDetailsActivity;

public class RequestTest extends BackendTestBase {

    /** The gallery: hands out the file path of each picked image, as MediaStore does. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by the test before the provider is registered. It is static because
         * Robolectric.setupContentProvider creates the provider instance itself, so the test has
         * no instance to hand the path to.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Builds the cursor from the caller's projection and fills only its first column, so
            // the single row holds the path in whichever column the picker code asked for. The
            // uri, selection and order are ignored, so any id under this authority resolves to the
            // same file.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }
    }

    private static String text(View root, int id) {
        // Returns the view's text as a String, so assertions compare plain strings rather than
        // CharSequence objects.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View row(ListView list, int position) {
        // Asks the adapter for a freshly built row with no convertView. The row therefore reflects
        // the adapter's current data even when the ListView itself has laid out no children.
        return list.getAdapter().getView(position, null, list);
    }

    private RequestActivity openList() {
        // setup() runs the activity through create, start and resume.
        RequestActivity activity = Robolectric.buildActivity(RequestActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lvRequest);
        // The adapter is set only once the request load has finished, so a non-null adapter means
        // the first tab's rows are ready.
        await(() -> list.getAdapter() != null);
        return activity;
    }

    private static CreateRequestActivity openCreate(Intent intent) {
        // The intent may be null, as in the empty-description test, which opens the form without
        // one.
        CreateRequestActivity activity = Robolectric.buildActivity(CreateRequestActivity.class, intent).setup().get();
        Spinner category2 = activity.findViewById(R.id.category2Spinner);
        // The second category spinner gets its adapter only after the categories arrive, so this
        // is the signal that the form can be filled.
        await(() -> category2.getAdapter() != null);
        return activity;
    }

    @Test
    public void listsActiveAndArchivedRequestsOfTheCurrentObject() {
        signIn("9001112233");
        RequestActivity activity = openList();
        ListView list = activity.findViewById(R.id.lvRequest);
        // For this account's current object the seed holds two active requests. The first has
        // unread messages and shows the icon; the second has none.
        assertEquals(2, list.getAdapter().getCount());
        View first = row(list, 0);
        assertEquals("№ 1001", text(first, R.id.tvNumber));
        assertEquals("Открыта", text(first, R.id.tvStatus));
        assertEquals(View.VISIBLE, first.findViewById(R.id.ivMessages).getVisibility());
        // Passing the first row back as convertView checks that the adapter resets the icon's
        // visibility when it reuses a view, instead of keeping VISIBLE from request 1001.
        assertEquals(View.GONE, list.getAdapter().getView(1, first, list).findViewById(R.id.ivMessages).getVisibility());

        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        // Both tabs hold two requests, so the count alone would not prove the switch. The wait
        // also requires the first row to read № 1003, the first archived request.
        await(() -> list.getAdapter().getCount() == 2 && "№ 1003".equals(text(row(list, 0), R.id.tvNumber)));
        assertEquals("Завершена", text(row(list, 1), R.id.tvStatus));

        list.performItemClick(row(list, 0), 0, 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(RequestDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Row number № 1003 maps to request id 3, which details receives as the RequestId extra.
        assertEquals(3, details.getIntExtra("RequestId", 0));

        // The dispatcher's phone comes from the current object.
        await(() -> {
            // The click is retried inside the wait because the phone may not have loaded yet when
            // the list has. Until it loads, a click starts nothing and getNextStartedActivity
            // returns null.
            activity.findViewById(R.id.fabCall).performClick();
            Intent dial = shadowOf(activity).getNextStartedActivity();
            // getSchemeSpecificPart strips the tel: scheme, leaving the bare number.
            return dial != null && "+74950001122".equals(dial.getData().getSchemeSpecificPart());
        });
    }

    @Test
    public void createsRequestWithPhotoThatListAndDetailsShow() throws Exception {
        signIn("9001112233");
        File png = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A real PNG is written so that the upload code has an image it can decode. It is 40
            // by 30 pixels, compressed at quality 100.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The path must be set before the provider is registered, because query reads it on each
        // pick.
        Gallery.path = png.getPath();
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        // Granted up front so that any storage permission check the photo path makes finds the
        // permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        RequestActivity list = openList();
        list.findViewById(R.id.fabNew).performClick();
        // The list starts the form for a result. The test keeps this intent so it can later hand a
        // result back to the list for the same request.
        Intent create = shadowOf(list).getNextStartedActivityForResult().intent;
        CreateRequestActivity activity = openCreate(create);
        Spinner category2 = activity.findViewById(R.id.category2Spinner);
        ((Spinner) activity.findViewById(R.id.category1Spinner)).setSelection(1);
        // Selecting the second top-level category triggers a subcategory load. The wait for its
        // two entries comes before selecting the second one; selecting earlier would hit the old
        // adapter.
        await(() -> category2.getAdapter().getCount() == 2);
        category2.setSelection(1);
        ((EditText) activity.findViewById(R.id.etDescription)).setText("Искрит розетка на кухне");

        activity.findViewById(R.id.ivAdvertPhoto1).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The photo slot asks for a pick from the external images collection.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // The result carries a content URI under the gallery authority, which the form resolves
        // through Gallery.query to the PNG's path.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/1")));

        activity.findViewById(R.id.btnCreate).performClick();
        // The form finishes only after the create call has succeeded.
        await(activity::isFinishing);

        // The seed holds six requests, so the new one gets id 7.
        JsonObject created = stub.byId("requests", 7);
        assertEquals("Электрика", created.get("category1").getAsString());
        assertEquals("Розетки и выключатели", created.get("category2").getAsString());
        JsonObject image = stub.list("request_images").get(0).getAsJsonObject();
        assertEquals(created.get("image1_id").getAsString(), image.get("id").getAsString());
        // The picked PNG is uploaded re-encoded. The decoded data starts with FF D8, the JPEG
        // start-of-image marker, and the image record's id matches the request's image1_id.
        byte[] jpeg = Base64.getDecoder().decode(image.get("data").getAsString());
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);

        // Returning reloads the list, which now holds the new request.
        shadowOf(list).receiveResult(create, Activity.RESULT_OK, null);
        ListView lv = list.findViewById(R.id.lvRequest);
        // Two seeded active requests plus the new one give three rows.
        await(() -> lv.getAdapter().getCount() == 3);

        // Waits until the number label reads 1007.
        RequestDetailsActivity details = openDetails(7);
        assertEquals("Искрит розетка на кухне", text(details.getWindow().getDecorView(), R.id.lblDescription));
        ImageView photo = details.findViewById(R.id.ivAdvertPhoto1);
        assertEquals(View.VISIBLE, photo.getVisibility());
        // The photo loads from the stub, which serves the bytes it stored on upload. Picasso
        // batches its results for 200 ms of the clock that Robolectric holds still.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return photo.getDrawable() != null;
        });
        // The stub's log shows the image request with the width, height and crop parameters that
        // the details screen asks for.
        assertTrue(stub.log().contains("GET /images/store/" + image.get("id").getAsString() + ".jpg?width=800&height=600&mode=crop&scale=both"));
    }

    @Test
    public void keepsEmptyDescriptionAndReportsRejectedCreate() {
        String token = signIn("9001112233");
        CreateRequestActivity activity = openCreate(null);
        // Nothing is filled in. The create still goes through, and the stored description is an
        // empty string.
        activity.findViewById(R.id.btnCreate).performClick();
        await(activity::isFinishing);
        assertEquals("", stub.byId("requests", 7).get("description").getAsString());
        ListView list = openList().findViewById(R.id.lvRequest);
        // The new request is the third row and has no description, so its text is hidden.
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.tvDescription).getVisibility());
        // Passing that row back as convertView for row 0 checks that the adapter shows
        // tvDescription and tvDescriptionLine again for a request that has a description.
        View recycled = list.getAdapter().getView(0, row(list, 2), list);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.tvDescription).getVisibility());
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.tvDescriptionLine).getVisibility());

        // A session the server no longer knows: the error is shown and the form stays.
        CreateRequestActivity again = openCreate(null);
        // Revoking only after the form has loaded means the categories are there but the create
        // call is refused.
        stub.revoke(token);
        again.findViewById(R.id.btnCreate).performClick();
        // The wait needs both the alert and an enabled Create button, so the form is back in an
        // editable state after the failure.
        await(() -> again.findViewById(R.id.btnCreate).isEnabled() && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(again.getString(R.string.error_create_request), message());
        assertFalse(again.isFinishing());
        // Still seven requests: the refused call stored nothing.
        assertEquals(7, stub.list("requests").size());
    }

    @Test
    public void reloadsOnPushBroadcastAndShowsEmptyView() {
        signIn("9005556677");
        RequestActivity activity = openList();
        ListView list = activity.findViewById(R.id.lvRequest);
        // This account's object has one active request, id 6. Setting its status in the stub to 2
        // takes it out of the active tab on the next load.
        assertEquals(1, list.getAdapter().getCount());
        stub.byId("requests", 6).addProperty("status", 2);
        // Sending this action makes the shown list reload without any user input.
        activity.sendBroadcast(new Intent("mobi.obneto.service.request"));
        await(() -> list.getAdapter().getCount() == 0);
        // With no rows left, the empty view is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlEmptyView).getVisibility());
    }

    private static String message() {
        // Reads the standard message view of the most recent dialog, which these tests use as the
        // alert's text.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static void rate(RequestDetailsActivity details, int stars) {
        // Opens the rating dialog, sets the stars and confirms.
        details.findViewById(R.id.btnRate).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rbRate)).setRating(stars);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until a different dialog (the result alert) has replaced the rating dialog, so
        // callers can read message() right away.
        await(() -> ShadowDialog.getLatestDialog() != dialog);
    }

    private static RequestDetailsActivity openDetails(int id) {
        RequestDetailsActivity details = Robolectric.buildActivity(RequestDetailsActivity.class,
                new Intent().putExtra("RequestId", id)).setup().get();
        // Ready once the number label reads 1000 plus the id, for example 1003 for id 3. A request
        // whose number never appears makes this wait time out.
        await(() -> text(details.getWindow().getDecorView(), R.id.lblNumber).equals(String.valueOf(1000 + id)));
        return details;
    }

    @Test
    public void ratesFinishedRequestAndShowsTheStarsOnReopening() {
        signIn("9001112233");
        RequestDetailsActivity details = openDetails(3);
        // Request 3 is finished and not yet rated, so the rate button shows and the stars are
        // hidden.
        assertEquals(View.VISIBLE, details.findViewById(R.id.btnRate).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.rbRate).getVisibility());

        rate(details, 0);
        // Zero stars is refused with an error, and the stored rating stays 0.
        assertEquals(details.getString(R.string.error_rate_request), message());
        assertEquals(0, stub.byId("requests", 3).get("rating").getAsInt());

        rate(details, 5);
        assertEquals(details.getString(R.string.thanks_rate_request), message());
        assertEquals(5, stub.byId("requests", 3).get("rating").getAsInt());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(details::isFinishing);

        // A fresh screen reads the stored rating: the stars show 5 and the rate button is hidden.
        RequestDetailsActivity reopened = openDetails(3);
        RatingBar stars = reopened.findViewById(R.id.rbRate);
        assertEquals(View.VISIBLE, stars.getVisibility());
        assertEquals(5f, stars.getRating(), 0f);
        assertEquals(View.GONE, reopened.findViewById(R.id.btnRate).getVisibility());

        // An active request can't be rated yet.
        assertEquals(View.GONE, openDetails(1).findViewById(R.id.btnRate).getVisibility());
    }

    @Test
    public void chatShowsThreadMarksItReadAndSends() {
        signIn("9001112233");
        RequestDetailsActivity details = openDetails(1);
        // The chat button on active request 1 starts the chat screen with the intent it builds.
        details.findViewById(R.id.btnChat).performClick();
        Intent open = shadowOf(details).getNextStartedActivity();
        assertEquals(RequestChatActivity.class.getName(), open.getComponent().getClassName());

        RequestChatActivity chat = Robolectric.buildActivity(RequestChatActivity.class, open).setup().get();
        MessagesList thread = chat.findViewById(R.id.messagesList);
        // Opening the thread also marks it read. The wait needs both messages shown and the stub's
        // messages counter for request 1 back at 0.
        await(() -> thread.getAdapter().getItemCount() == 2 && stub.byId("requests", 1).get("messages").getAsInt() == 0);
        // Newest first: the dispatcher's answer, signed with the sender's name.
        View answer = thread.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Диспетчер", text(answer, R.id.tvUsername));
        assertEquals("Течёт сильнее, перекрыл воду", text(thread.findViewHolderForAdapterPosition(1).itemView, R.id.messageText));

        MessageInput input = chat.findViewById(R.id.input);
        // The test uses child 0 of MessageInput as the text field and child 1 as the send button.
        EditText field = (EditText) input.getChildAt(0);
        field.setText("Спасибо, жду");
        input.getChildAt(1).performClick();
        // The sent message is appended as a third item.
        await(() -> thread.getAdapter().getItemCount() == 3);
        // After a send the field is cleared and the text is stored as the third request_messages
        // record.
        assertEquals("", field.getText().toString());
        JsonObject sent = stub.list("request_messages").get(2).getAsJsonObject();
        assertEquals("Спасибо, жду", sent.get("message").getAsString());
    }

    @Test
    public void stepOneOpensStepTwoWithTheCategorysSubcategories() {
        signIn("9001112233");
        CreateRequestStep1Activity step1 = Robolectric.buildActivity(CreateRequestStep1Activity.class).setup().get();
        ListView categories = step1.findViewById(R.id.lvCategory);
        await(() -> categories.getAdapter() != null);
        // Tapping the second category starts step two with an intent that carries that category's
        // choice.
        categories.performItemClick(row(categories, 1), 1, 0);
        Intent next = shadowOf(step1).getNextStartedActivity();
        assertEquals(CreateRequestStep2Activity.class.getName(), next.getComponent().getClassName());

        CreateRequestStep2Activity step2 = Robolectric.buildActivity(CreateRequestStep2Activity.class, next).setup().get();
        ListView subcategories = step2.findViewById(R.id.lvSubcategory);
        await(() -> subcategories.getAdapter() != null);
        // Step two lists the same two subcategories that the create test loads for the second
        // category.
        assertEquals(2, subcategories.getAdapter().getCount());
        assertEquals("Нет света", text(row(subcategories, 0), R.id.tvName));
        assertEquals("Розетки и выключатели", text(row(subcategories, 1), R.id.tvName));
    }

    @Test
    public void reloadsTheSelectedTabOnRefreshBroadcastAndReturn() throws Exception {
        signIn("9001112233");
        RequestActivity activity = openList();
        ListView list = activity.findViewById(R.id.lvRequest);
        // SwipeRefreshLayout keeps its listener in the private mListener field with no getter.
        // Reflection reads it so a pull-to-refresh can be triggered without a touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener pull = (SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipeRefresh));
        // Four triggers run in turn: selecting the archive tab, a pull to refresh, the request
        // broadcast, and a returned activity result. Each must install a new adapter, and the
        // reload must stay on the archive tab, whose first row is № 1003.
        for (Runnable reload : new Runnable[]{() -> ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select(),
                pull::onRefresh, () -> activity.sendBroadcast(new Intent("mobi.obneto.service.request")),
                () -> activity.onActivityResult(1, Activity.RESULT_OK, null)}) {
            // Keeping the current adapter lets the wait detect a reload by identity, since the
            // first row is the same before and after.
            ListAdapter shown = list.getAdapter();
            reload.run();
            await(() -> list.getAdapter() != shown);
            assertEquals("№ 1003", text(row(list, 0), R.id.tvNumber));
        }
    }

    @Test
    public void broadcastsReloadOnlyWhileTheScreenIsShown() {
        signIn("9001112233");
        // Both the list and the chat react to the broadcast, so the loop checks each the same way.
        for (ActivityController<?> screen : Arrays.asList(Robolectric.buildActivity(RequestActivity.class),
                Robolectric.buildActivity(RequestChatActivity.class, new Intent().putExtra("RequestId", 1)))) {
            Activity activity = screen.setup().get();
            // Each load shows the loading dialog once.
            int loads = ShadowDialog.getShownDialogs().size();
            // Pausing again after a second resume checks that pausing still stops reloads after
            // the screen has come back once.
            screen.pause().resume().pause();
            activity.sendBroadcast(new Intent("mobi.obneto.service.request"));
            shadowOf(Looper.getMainLooper()).idle();
            // No new loading dialog appears, so the paused screen ignored the broadcast.
            assertEquals(loads, ShadowDialog.getShownDialogs().size());
            screen.resume();
            activity.sendBroadcast(new Intent("mobi.obneto.service.request"));
            shadowOf(Looper.getMainLooper()).idle();
            // Exactly one more loading dialog appears once the screen is resumed.
            assertEquals(loads + 1, ShadowDialog.getShownDialogs().size());
            // sendBroadcast reaches every registered screen, so pausing here keeps this screen
            // from reloading on the next iteration's broadcasts.
            screen.pause();
        }
    }

    @Test
    public void closingWhileLoadingLeavesNoDialog() {
        signIn("9001112233");
        ActivityController<RequestActivity> list = Robolectric.buildActivity(RequestActivity.class).setup();
        // Right after setup, the latest dialog is the list's loading dialog. It is captured before
        // the chat opens its own.
        Dialog listLoading = ShadowDialog.getLatestDialog();
        ActivityController<RequestChatActivity> chat = Robolectric.buildActivity(RequestChatActivity.class,
                new Intent().putExtra("RequestId", 1)).setup();
        Dialog chatLoading = ShadowDialog.getLatestDialog();
        // Both first loads finish before new work starts, so the in-flight work below is the tab
        // load and the send.
        await(() -> !listLoading.isShowing() && !chatLoading.isShowing());
        // The archive tab starts a load, and a sent message waits for its answer.
        ((TabLayout) list.get().findViewById(R.id.tabLayout)).getTabAt(1).select();
        MessageInput input = chat.get().findViewById(R.id.input);
        ((EditText) input.getChildAt(0)).setText("Спасибо");
        input.getChildAt(1).performClick();
        // Both screens are torn down with that work still pending. Neither loading dialog may be
        // left showing.
        list.pause().stop().destroy();
        chat.pause().stop().destroy();
        assertFalse(listLoading.isShowing());
        assertFalse(chatLoading.isShowing());
    }

    @Test
    public void buttonsTappedBeforeTheirDataDoNothing() {
        String token = signIn("9001112233");
        // The second object has no dispatcher phone; with no active request the empty view and its
        // call button show.
        stub.byId("users", 1).addProperty("object_id", 12);
        // User 1 is moved to object 12, and request 5 gets status 2. The account is left with no
        // active request.
        stub.byId("requests", 5).addProperty("status", 2);
        RequestActivity list = openList();
        assertEquals(View.VISIBLE, list.findViewById(R.id.rlEmptyView).getVisibility());
        list.findViewById(R.id.btnCall).performClick();
        // With no phone loaded, the call button starts nothing.
        assertNull(shadowOf(list).getNextStartedActivity());

        RequestDetailsActivity details = Robolectric.buildActivity(RequestDetailsActivity.class,
                new Intent().putExtra("RequestId", 99)).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        details.findViewById(R.id.btnChat).performClick();
        assertNull(shadowOf(details).getNextStartedActivity());

        // A session the server no longer knows: the categories don't load.
        stub.revoke(token);
        // Running the pending main-thread work before the new form is built.
        shadowOf(Looper.getMainLooper()).idle();
        CreateRequestActivity create = Robolectric.buildActivity(CreateRequestActivity.class).setup().get();
        create.findViewById(R.id.btnCreate).performClick();
        // Without loaded categories, Create is ignored: the button stays enabled and the form
        // stays open.
        assertTrue(create.findViewById(R.id.btnCreate).isEnabled());
        assertFalse(create.isFinishing());
    }
}
