package com.alrarix.anuragamatrimony;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.Adpterpackage.ViewPagerAdapter;
import com.alrarix.anuragamatrimony.HelperClass.CheckableItem;
import com.alrarix.anuragamatrimony.HelperClass.PrefManager;
import com.alrarix.anuragamatrimony.HomePackage.EditPageProfile;
import com.alrarix.anuragamatrimony.LoginPackage.LoginActivity;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh stand-in server for each test class, with the app pointed at
 * it, and a bounded wait for what the app's background tasks bring to the screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer(0).start();
        System.setProperty("server.url", server.url());
        try {
            // Pictures are fetched from the site's https addresses (Picasso and the image tasks),
            // not through HttpHandler: in tests they come from the stand-in too.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    return new URL(System.getProperty("server.url") + url.getFile().substring(1)).openConnection();
                }
            });
        } catch (Error alreadySet) {
            // set by an earlier test class in this JVM
        }
    }

    /**
     * server.url stays set: tasks still queued from this class then fail at once on the stopped
     * server instead of looking up the real hosts, which would hold up the next class's tasks.
     */
    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Robolectric drops the main looper's messages after each test, with them the timeout of a
     * snackbar still shown. The library would then keep that one as shown and queue the next
     * test's behind it, and a queued snackbar is only weakly held: it may be collected unshown.
     */
    @Before
    public void forgetShownSnackbar() throws Exception {
        Class<?> manager = Class.forName("android.support.design.widget.SnackbarManager");
        Method getInstance = manager.getDeclaredMethod("getInstance");
        getInstance.setAccessible(true);
        Object snackbars = getInstance.invoke(null);
        for (String record : new String[] {"mCurrentSnackbar", "mNextSnackbar"}) {
            Field field = manager.getDeclaredField(record);
            field.setAccessible(true);
            field.set(snackbars, null);
        }
    }

    /** Signs the member in as LoginActivity leaves it. */
    protected static void loggedInAs(String uniqID, String email) {
        new PrefManager(RuntimeEnvironment.getApplication()).saveLoginDetails(uniqID, email);
    }

    /** Opens the login screen and logs in with the e-mail and password typed; returns the screen. */
    protected static LoginActivity logIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.txtemail, email);
        type(login, R.id.txtpassword, password);
        login.findViewById(R.id.button_login).performClick();
        return login;
    }

    /** Runs the main looper until the condition holds; fails after thirty seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("condition not reached", condition.call());
    }

    /** Waits until no background load shows its progress dialog. */
    protected static void settle() throws Exception {
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    /** The text of the Snackbar the activity shows, or null. */
    protected static String snackbarText(Activity activity) {
        TextView text = activity.findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** The text of the message sheet (layout with txt_messges) shown last, or null. */
    protected static String sheetText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : (TextView) dialog.findViewById(R.id.txt_messges);
        return text == null || !dialog.isShowing() ? null : text.getText().toString();
    }

    /**
     * Whether the view shows a fetched picture, not a placeholder resource. Moves the clock on a
     * little first: Picasso hands its results to the main thread after a delay.
     */
    protected static boolean showsPhoto(ImageView view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        Drawable drawable = view.getDrawable();
        return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null
                && shadowOf(drawable).getCreatedFromResId() == -1;
    }

    /** The activity started last by the one given, checked for its class. */
    protected static Intent started(Activity from, Class<?> screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started == null ? null : started.getComponent().getClassName());
        return started;
    }

    /** The activity started last by the one given, checked for its class, built. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    /** Waits until the background tasks, and those they start in turn, have run (one after another). */
    protected static void loaded() throws Exception {
        for (int round = 0; round < 5; round++) {
            final CountDownLatch done = new CountDownLatch(1);
            AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
            waitFor(() -> done.getCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The screen, once loaded() (as its loading dialog makes the member wait). */
    protected static <T> T loaded(T screen) throws Exception {
        loaded();
        return screen;
    }

    /** Waits until the dialog shown last (a loading dialog) is closed. */
    protected static void idle() throws Exception {
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog == null || !dialog.isShowing();
        });
    }

    /** The own profile page, once it shows the member and what it loads has run. */
    protected static EditPageProfile loadedProfile(EditPageProfile profile) throws Exception {
        waitFor(() -> !text(profile, R.id.textUserName).isEmpty());
        loaded();
        return profile;
    }

    /** The text of a TextView of the screen. */
    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of a TextView below the view. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of a TextView of the dialog. */
    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The texts of the screen's fields, joined with "|". */
    protected static String texts(Activity screen, int... fields) {
        StringBuilder all = new StringBuilder();
        for (int field : fields) {
            all.append(all.length() == 0 ? "" : "|").append(text(screen, field));
        }
        return all.toString();
    }

    /** Types the text into the screen's field. */
    protected static void type(Activity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }

    /** A save refused with the message, and nothing sent. */
    protected static void refused(final Activity editor, int button, final String message) throws Exception {
        editor.findViewById(button).performClick();
        waitFor(() -> message.equals(snackbarText(editor)));
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    /** The first ListView in the view tree (a dialog's list: pass its window's decor view), or null. */
    protected static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the row of the dialog's list with this text (or tick-list name); whether it was there. */
    protected static boolean tap(Dialog dialog, String row) {
        ListView list = listIn(dialog.getWindow().getDecorView());
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (row.equals(item instanceof CheckableItem ? ((CheckableItem) item).getName() : item)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return true;
            }
        }
        return false;
    }

    /** Taps the field and, once the list it opens holds the row, taps the row; returns the list's dialog. */
    protected static Dialog pick(final Activity screen, final int field, final String row) throws Exception {
        final Dialog[] shown = new Dialog[1];
        settle(); // a user can't reach the field behind a loading dialog
        waitFor(() -> {
            screen.findViewById(field).performClick();
            shown[0] = ShadowDialog.getLatestDialog();
            if (tap(shown[0], row)) {
                return true;
            }
            shown[0].dismiss();
            return false;
        });
        return shown[0];
    }

    /** Taps the positive button of the alert dialog shown last. */
    protected static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The view of tab i of the screen's pager, once its list shows n records. */
    protected static View tab(Activity screen, int i, int n) throws Exception {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        pager.setCurrentItem(i);
        final View view = ((ViewPagerAdapter) pager.getAdapter()).getItem(i).getView();
        final TextView count = view.findViewById(R.id.txtIntsPending);
        waitFor(() -> count.getText().toString().equals(n + "  Records Found"));
        return view;
    }

    /** Row i of the list (recycler_viewResult) below the view, laid out. */
    protected static View row(View parent, int i) {
        RecyclerView list = parent.findViewById(R.id.recycler_viewResult);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.getChildAt(i);
    }

    /** The stored member's values of these keys, joined with "|". */
    protected static String stored(String uniqID, String... keys) {
        synchronized (server.store) {
            StringBuilder all = new StringBuilder();
            for (String key : keys) {
                all.append(all.length() == 0 ? "" : "|").append(server.store.member(uniqID).optString(key));
            }
            return all.toString();
        }
    }

    /** The stored record's value of the key, read under the store's lock. */
    protected static String stored(JSONObject record, String key) {
        synchronized (server.store) {
            return record.optString(key);
        }
    }
}
