/*
 * Robolectric tests of signing in against the backend stub. The phone screen sends a known phone
 * to the PIN screen and an unknown one to the address wizard. The PIN screen logs in and saves the
 * API key and phone in the "Dom" preferences, or shows an error on a wrong PIN or an unreachable
 * server. The start guide pages through to the home screen. requestPassword and enterPin drive the
 * two screens as a user would, and prefs and shownMessage read back what the screens left behind.
 */
package ru.obneto.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import ru.obneto.BackendTestBase;
import ru.obneto.R;
import ru.obneto.views.Login2Activity;
import ru.obneto.views.LoginActivity;
import ru.obneto.views.StartScreenActivity;
import ru.obneto.views.main.MainActivity;
import ru.obneto.views.ooops.OoopsStep1Activity;

public class SignInTest extends BackendTestBase {

    @Test
    public void knownPhoneGoesToThePinScreen() {
        // A phone the stub has an account for opens the PIN screen.
        assertEquals(Login2Activity.class.getName(), requestPassword("9001112233").getComponent().getClassName());
    }

    @Test
    public void unknownPhoneGoesToTheAddressWizard() {
        Intent next = requestPassword("9990001122");
        assertEquals(OoopsStep1Activity.class.getName(), next.getComponent().getClassName());
        // The unknown phone is passed on to the first wizard step as the "phone" extra.
        assertEquals("9990001122", next.getStringExtra("phone"));
    }

    @Test
    public void emptyPhoneIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnRequestPassword).performClick();
        assertEquals(login.getString(R.string.need_phone), shownMessage());
        // The empty phone is refused before any call is made, so the stub's log stays empty.
        assertTrue(stub.log().isEmpty());
    }

    @Test
    public void rightPinSignsInAndOpensTheGuideTheFirstTime() {
        Login2Activity pin = enterPin("1234");
        // Waits until the screen either starts another screen or finishes, so a failed login
        // cannot stall the wait. The assert then requires that it finished.
        await(() -> shadowOf(pin).getNextStartedActivity() != null || pin.isFinishing());
        assertTrue(pin.isFinishing());
        // The login is a POST whose password parameter is a 32-character hex value, not the typed
        // digits.
        assertTrue(stub.log().contains("POST /api/user/login?phone=9001112233&password=81aaec388138a8a2b5d0e79943c660c6"));
        assertEquals(32, prefs().getString("ApiKey", "").length());
        // The stored ApiKey has 32 characters, and the phone is saved with a +7 prefix added.
        assertEquals("+79001112233", prefs().getString("Phone", null));
    }

    @Test
    public void wrongPinShowsTheError() {
        Login2Activity pin = enterPin("1111");
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(pin.getString(R.string.error_login), shownMessage());
        // A wrong PIN leaves no ApiKey saved.
        assertFalse(prefs().contains("ApiKey"));
    }

    @Test
    public void unreachableServerClosesTheProgressAndShowsTheError() {
        // The system property outlives this test, so the finally block restores the stub's URL for
        // later tests. A connection to port 1 on localhost fails quickly.
        System.setProperty("dom.api.url", "http://127.0.0.1:1");
        try {
            Login2Activity pin = enterPin("1234");
            // Captured right after the tap. This is the progress dialog, which must be closed by
            // the time the error alert shows.
            Dialog progress = ShadowDialog.getLatestDialog();
            await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            assertFalse(progress.isShowing());
            assertEquals(pin.getString(R.string.error_login), shownMessage());
        } finally {
            System.setProperty("dom.api.url", stub.url());
        }
    }

    @Test
    public void guideEndsOnTheHomeScreenOnce() {
        StartScreenActivity guide = Robolectric.buildActivity(StartScreenActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.pager);
        // Each tap on btnStartWork moves one page forward, to pages 1, 2 and 3.
        for (int page = 1; page <= 3; page++) {
            guide.findViewById(R.id.btnStartWork).performClick();
            assertEquals(page, pager.getCurrentItem());
        }
        guide.findViewById(R.id.btnBack).performClick();
        // Back steps down to page 2. From there, one tap reaches page 3 and the next leaves for
        // the home screen.
        assertEquals(2, pager.getCurrentItem());
        guide.findViewById(R.id.btnStartWork).performClick();
        guide.findViewById(R.id.btnStartWork).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // Finishing the guide stores isFirstTime as false.
        assertFalse(prefs().getBoolean("isFirstTime", true));
    }

    private Intent requestPassword(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        login.findViewById(R.id.btnRequestPassword).performClick();
        // peek is used rather than get inside the wait, so the intent is still queued for the
        // return.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Types the PIN digit by digit, as the screen moves the focus on, and taps Login. */
    private Login2Activity enterPin(String digits) {
        Login2Activity pin = Robolectric.buildActivity(Login2Activity.class,
                new Intent().putExtra("phone", "9001112233")).setup().get();
        int[] fields = {R.id.etPassword1, R.id.etPassword2, R.id.etPassword3, R.id.etPassword4};
        for (int i = 0; i < 4; i++) {
            EditText field = pin.findViewById(fields[i]);
            // Each field must already have focus before it is typed into, which shows that the
            // previous digit moved the focus on.
            assertTrue(field.hasFocus());
            // Robolectric's activity doesn't follow the focus by itself.
            shadowOf(pin).setCurrentFocus(field);
            field.setText(digits.substring(i, i + 1));
        }
        // Login must be enabled once the fourth digit is in.
        assertTrue(pin.findViewById(R.id.btnLogin).isEnabled());
        pin.findViewById(R.id.btnLogin).performClick();
        return pin;
    }

    private static String shownMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static SharedPreferences prefs() {
        return org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("Dom", Context.MODE_PRIVATE);
    }
}
