package com.velnodex.myclock;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.velnodex.myclock.network.Client;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.GraphQlStubServer;

/**
 * The program's start, not a test of the default run: the real App and MainActivity in Robolectric,
 * with the local GraphQL server from stubs/server beside them. A first start goes through the intro as
 * a user would (finish), then the home screen is drawn to target/home.png.
 * Run it with: mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w400dp-h780dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        GraphQlStubServer server = new GraphQlStubServer(0, "stubs/server/data.json");
        Client.Companion.setUrl(server.url());
        try {
            MainActivity main = AppRun.firstStart();
            System.out.println("Home screen: " + save(main, "home.png"));
        } finally {
            server.stop();
        }
    }

    private static String save(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target", name).getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
