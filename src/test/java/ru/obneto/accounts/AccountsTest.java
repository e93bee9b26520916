/*
 * Checks two account screens against the stub backend. Each test signs the seed user in, builds
 * the screen and taps the second account through tapAccount, which waits for the list, checks its
 * rows and clicks one. The managing screen must store the number typed into its dialog in the
 * "gulfstream" preference and finish. The switching screen must make the tapped account the user's
 * current one on the stub and finish.
 */
package ru.obneto.accounts;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import ru.obneto.BackendTestBase;
import ru.obneto.R;
import ru.obneto.views.ChangeAccountActivity;
import ru.obneto.views.ManageAccountsActivity;

public class AccountsTest extends BackendTestBase {

    /** Waits for the screen's list and taps the row at this position. */
    private static void tapAccount(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.lvAccounts);
        await(() -> list.getAdapter() != null);
        // The seed user has exactly two accounts, and the checks expect the given position to show
        // this title and number.
        assertEquals(2, list.getAdapter().getCount());
        // The row is built straight from the adapter and also passed as the clicked view; position
        // serves as both position and id.
        View row = list.getAdapter().getView(position, null, list);
        assertEquals("Дом, пос. Сосновый, уч. 7", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("4098765432", ((TextView) row.findViewById(R.id.tvNumber)).getText().toString());
        list.performItemClick(row, position, position);
    }

    @Test
    public void manageAccountsSavesTheTypedNumber() {
        signIn("9001112233");
        ManageAccountsActivity activity = Robolectric.buildActivity(ManageAccountsActivity.class).setup().get();
        tapAccount(activity, 1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's custom view holds the input as its first child, and the positive button is
        // what saves the typed text.
        EditText input = (EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        input.setText("777123");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(activity::isFinishing);
        assertEquals("777123", activity.getSharedPreferences("Dom", Context.MODE_PRIVATE).getString("gulfstream", ""));
    }

    @Test
    public void changeAccountMakesTheTappedAccountCurrent() {
        signIn("9001112233");
        ChangeAccountActivity activity = Robolectric.buildActivity(ChangeAccountActivity.class).setup().get();
        tapAccount(activity, 1);
        await(activity::isFinishing);
        // After tapping row 1, user 1 on the stub must hold account id 102.
        assertEquals(102, stub.byId("users", 1).get("account_id").getAsInt());
    }
}
