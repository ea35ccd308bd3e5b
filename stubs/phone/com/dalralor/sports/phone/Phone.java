// Stand-in for a phone, written for this project: it starts the server stand-ins, launches the
// manifest's launcher activity under Robolectric (the application first, as on a phone) and plays
// a script of taps and typing, printing what the screen shows after each step. It adds nothing to
// the app. Run: mvn test -Dtest=Phone [-Dscript=stubs/phone/register.txt]
package com.dalralor.sports.phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalralor.sports.stub.StubServers;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {

    /** One open screen, and who opened it for a result. */
    static class Screen {
        ActivityController<? extends Activity> controller;
        Screen caller;
        int requestCode;
        Intent intent;
    }

    /** The phone's pictures: its gallery lists them and its camera takes the tall one. */
    static final String PICTURES = "stubs/phone/pictures";

    private final List<Screen> screens = new ArrayList<>();

    private int toasts;

    @Test
    public void play() throws Exception {
        StubServers.ensureStarted();
        Robolectric.setupContentProvider(PictureProvider.class, MediaStore.AUTHORITY);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(launch, null, -1);
        report("start");
        for (String line : Files.readAllLines(Paths.get(System.getProperty("phone.script")), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            step(line.split("\\s+", 3));
            if (screens.isEmpty()) {
                System.out.println("[phone] " + line);
                System.out.println("[phone] the app closed");
                return;
            }
            report(line);
        }
    }

    private void step(String[] words) throws Exception {
        switch (words[0]) {
            case "tap":
                tap(find(words[1]));
                run(300);
                break;
            case "type":
                type(find(words[1]), words.length > 2 ? words[2] : "");
                run(100);
                break;
            case "sms":
                // The phone receives the text that the server sent to this number.
                @SuppressWarnings("unchecked")
                Map<String, String> sms = (Map<String, String>) StubServers.store().get("sms");
                type(find(words[1]), sms.get(words[2]));
                run(100);
                break;
            case "press":
                String text = words.length > 2 ? words[1] + " " + words[2] : words[1];
                List<TextView> showing = new ArrayList<>();
                for (TextView view : shown()) {
                    if (view.getText().toString().equals(text)) {
                        showing.add(view);
                    }
                }
                if (showing.isEmpty()) {
                    throw new IllegalArgumentException("no view shows " + text);
                }
                // Where several show the text (a title and a tab), the finger goes to the one that takes taps.
                tap(showing.stream().filter(this::takesTaps).findFirst().orElse(showing.get(0)));
                run(300);
                break;
            case "back":
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    // cancel() closes even a dialog set not cancelable, which a phone's back key
                    // leaves open.
                    dialog.cancel();
                } else {
                    top().onBackPressed();
                }
                run(300);
                break;
            case "wait":
                run(Long.parseLong(words[1]));
                break;
            case "shot":
                shot(words[1]);
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + words[0]);
        }
    }

    private Activity top() {
        return screens.get(screens.size() - 1).controller.get();
    }

    /** The root of what is in front: a showing dialog, else the top screen. */
    private View front() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    private View find(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id",
                RuntimeEnvironment.getApplication().getPackageName());
        View view = id == 0 ? null : front().findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + top().getClass().getSimpleName());
        }
        return view;
    }

    /** Whether a tap on the view reaches a click: it or a view around it is clickable. */
    private boolean takesTaps(View view) {
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at.isClickable()) {
                return true;
            }
        }
        return false;
    }

    /** Types as a keyboard does: empties the field, then enters the text a character at a time at the cursor. */
    private void type(View field, String text) {
        ((TextView) field).setText("");
        InputConnection keyboard = field.onCreateInputConnection(new EditorInfo());
        for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
            keyboard.commitText(text.substring(i, text.offsetByCodePoints(i, 1)), 1);
        }
    }

    /** A finger down and up at the middle of the view, after scrolling it into sight. */
    private void tap(View view) throws Exception {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        run(50);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long time = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /** Lets the given time pass, on the clock and for the servers, then follows the screens. */
    private void run(long millis) throws Exception {
        for (long done = 0; done < millis; done += 10) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            follow();
        }
        follow();
    }

    private void open(Intent intent, Screen caller, int requestCode) throws Exception {
        Screen screen = new Screen();
        screen.controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        screen.caller = caller;
        screen.requestCode = requestCode;
        screen.intent = intent;
        screens.add(screen);
    }

    /**
     * Opens what the screen on top started, closes what finished and hands results back.
     * Robolectric keeps what every screen started in one list: it belongs to the screen on top,
     * the one that the step touched.
     */
    private void follow() throws Exception {
        boolean changed = true;
        while (changed && !screens.isEmpty()) {
            changed = false;
            ShadowActivity.IntentForResult started;
            while (!screens.isEmpty() && (started = shadowOf(top()).getNextStartedActivityForResult()) != null) {
                Screen caller = screens.get(screens.size() - 1);
                if (started.intent.getComponent() != null) {
                    open(started.intent, caller, started.requestCode);
                    changed = true;
                } else if (MediaStore.ACTION_IMAGE_CAPTURE.equals(started.intent.getAction())) {
                    camera(started.intent, caller);
                }
                // Other intents without a screen of this app (permissions) go to the system.
            }
            for (Screen screen : new ArrayList<>(screens)) {
                Activity activity = screen.controller.get();
                if (activity.isFinishing()) {
                    screens.remove(screen);
                    if (screen.requestCode >= 0 && screens.contains(screen.caller)) {
                        shadowOf(screen.caller.controller.get()).receiveResult(screen.intent,
                                shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                    }
                    screen.controller.pause().stop().destroy();
                    changed = true;
                }
            }
        }
    }

    /** The camera takes the tall picture into the file that the caller named and answers RESULT_OK. */
    private void camera(Intent capture, Screen caller) throws Exception {
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // This camera always answers RESULT_OK, while a real one answers RESULT_CANCELED when the
        // user backs out.
        Files.copy(Paths.get(PICTURES, "tall.png"), Paths.get(output.getPath()), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(caller.controller.get()).receiveResult(capture, Activity.RESULT_OK, null);
    }

    private void report(String step) {
        System.out.println("[phone] " + step);
        System.out.println("  screen: " + top().getClass().getSimpleName());
        TabHost tabs = (TabHost) front().findViewById(android.R.id.tabhost);
        if (tabs != null) {
            System.out.println("  tab: " + tabs.getCurrentTabTag());
        }
        List<String> texts = new ArrayList<>();
        for (TextView view : shown()) {
            texts.add(view.getText().toString());
        }
        System.out.println("  texts: " + String.join(" | ", texts));
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The shown views with a text, in front. */
    private List<TextView> shown() {
        List<TextView> views = new ArrayList<>();
        collect(front(), views);
        return views;
    }

    private void collect(View view, List<TextView> views) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            views.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    private void shot(String file) throws Exception {
        View root = front();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[phone] saved " + file);
    }
}
