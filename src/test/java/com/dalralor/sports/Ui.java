package com.dalralor.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.dalralor.sports.stub.StubServers;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the tests do as a user: start screens, tap, type, wait for the servers' answers. */
public final class Ui {

    private Ui() {
    }

    public static <T extends Activity> T start(Class<T> type) {
        // The servers must be running before the screen starts, because its first requests may go
        // out during setup.
        StubServers.ensureStarted();
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The next screen that the given one started, started as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = nextScreen(from);
        assertNotNull("nothing started from " + from, intent);
        // Fails when the started intent names a different screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void tap(Activity activity, int id) {
        // performClick returns false when the view has no click listener, so tapping a view that
        // does nothing fails the test.
        assertTrue(activity.findViewById(id).performClick());
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Runs the main looper, its clock keeping pace, until the condition holds or 15 s pass; the
     * servers answer on other threads.
     */
    public static boolean within(Callable<Boolean> condition) throws Exception {
        // The deadline uses the wall clock, because the servers work in real time on their own
        // threads.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            // Sleeping in real time gives the server threads a chance to run; advancing the
            // looper's clock by the same 10 ms lets delayed posts come due.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        return true;
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        assertTrue("timed out", within(condition));
    }

    /** Waits until the latest toast says the expected text. */
    public static void waitToast(String expected) throws Exception {
        // The result is ignored so that a timeout fails with the expected and the actual text side
        // by side.
        within(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /** The next started intent that names a screen; permission requests name none. */
    private static Intent nextScreen(Activity from) {
        Intent intent;
        do {
            // Each call takes the intent off the queue, so calling next and waitNext in turn reads
            // successive screens.
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Waits until the screen starts another one. */
    public static <T extends Activity> T waitNext(Activity from, Class<T> type) throws Exception {
        Intent[] started = new Intent[1];
        // The assignment inside the lambda keeps the intent it found, since the queue does not
        // hand it out again.
        waitFor(() -> (started[0] = nextScreen(from)) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    @SuppressWarnings("unchecked")
    public static Map<String, String> user(String phone) {
        // Gives null for a phone that was never stored.
        return ((Map<String, Map<String, String>>) StubServers.store().get("users")).get(phone);
    }

    /** Puts a registered user straight into the server's store; returns the ticket. */
    @SuppressWarnings("unchecked")
    public static String seedUser(String phone, String password, String name, String types) {
        StubServers.ensureStarted();
        // A concurrent map, because the servers read and change users from their own threads.
        Map<String, String> user = new java.util.concurrent.ConcurrentHashMap<>();
        // For example, phone 13500000001 gives ticket "ticket13500000001".
        String ticket = "ticket" + phone;
        user.put("phone", phone);
        user.put("password", password);
        user.put("ticket", ticket);
        // An absent name or types leaves the key out; a ConcurrentHashMap throws on a null value.
        if (name != null) {
            user.put("name", name);
        }
        if (types != null) {
            user.put("types", types);
        }
        ((Map<String, Map<String, String>>) StubServers.store().get("users")).put(phone, user);
        ((Map<String, String>) StubServers.store().get("tickets")).put(ticket, phone);
        return ticket;
    }

    /** How many location update requests the network provider holds. */
    public static int locationRequests() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        return shadowOf(manager).getLegacyLocationRequests(LocationManager.NETWORK_PROVIDER).size();
    }

    @SuppressWarnings("unchecked")
    public static String sms(String phone) {
        return ((Map<String, String>) StubServers.store().get("sms")).get(phone);
    }
}
