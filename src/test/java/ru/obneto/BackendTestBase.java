package ru.obneto;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.squareup.picasso.PicassoProvider;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.obneto.stub.StubServer;

/** Starts the stub backend once, points the app at it and gives each test a fresh seed. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {

    protected static StubServer stub;

    @BeforeClass
    public static void startStub() throws Exception {
        if (stub == null) {
            stub = new StubServer();
            stub.start(0);
        }
        System.setProperty("dom.api.url", stub.url());
    }

    /** Also installs Picasso's provider from the manifest, which Robolectric doesn't start by itself. */
    @Before
    public void resetStub() {
        stub.reset();
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /**
     * Runs what the test left on the main looper, which Robolectric would otherwise drop: among it
     * ButterKnife's re-enabling of clicks after a debounced tap, a flag shared by later tests.
     */
    @After
    public void drainMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs the seed user with this phone in, as Login2Activity leaves the prefs. */
    protected String signIn(String phone) {
        int userId = 0;
        for (JsonElement user : stub.list("users")) {
            if (user.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                userId = user.getAsJsonObject().get("id").getAsInt();
            }
        }
        String token = stub.issueToken(userId);
        RuntimeEnvironment.getApplication().getSharedPreferences("Dom", Context.MODE_PRIVATE).edit()
                .putString("ApiKey", token).putString("Phone", "+7" + phone).putBoolean("isFirstTime", false).commit();
        return token;
    }

    /** Runs the main looper until the condition holds, while the stub answers on its own threads. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting; the stub served " + stub.log());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
