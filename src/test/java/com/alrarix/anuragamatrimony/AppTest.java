package com.alrarix.anuragamatrimony;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.HelperClass.PrefManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.time.Duration;
import java.util.concurrent.Callable;

import standin.StandInServer;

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

    /** Signs the member in as LoginActivity leaves it. */
    protected static void loggedInAs(String uniqID, String email) {
        new PrefManager(RuntimeEnvironment.getApplication()).saveLoginDetails(uniqID, email);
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
}
