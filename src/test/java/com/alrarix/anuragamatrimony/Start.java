package com.alrarix.anuragamatrimony;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.alrarix.anuragamatrimony.LoginPackage.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInServer;

/**
 * The start (mvn -B test -Dtest=Start): the server stand-in, then LoginActivity, whose window is
 * written to target/screens/LoginActivity.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer(0).start();
        System.setProperty("server.url", server.url());
        // The property is set first, so any code reading it while the activity is created and
        // resumed sees this server's address.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View window = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        File file = new File("target/screens/LoginActivity.png");
        // Creates target/screens if it is not there yet, so the stream below can open the file.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("LoginActivity is on screen: " + file.getAbsolutePath());
        server.stop();
    }
}
