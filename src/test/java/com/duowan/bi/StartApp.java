/*
 * Prints the stub server's address and launches the app. It runs the main looper for three seconds
 * so the first answers can arrive. It then lays the window out at a fixed size, draws it into a
 * bitmap and saves that as a PNG.
 */
package com.duowan.bi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not part of the test run): the app from its launcher activity
 * against the stub server, its screen written to target/start.png and its texts printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        System.out.println("stub server on " + AppTestSupport.server().address());
        Activity activity = AppTestSupport.launch();
        // The condition only checks the clock, so waitFor keeps idling the main looper until three
        // seconds have passed.
        final long settle = System.currentTimeMillis() + 3000;
        AppTestSupport.waitFor(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > settle;
            }
        });
        View root = activity.getWindow().getDecorView();
        // 720×1280 pixels is the configured 360×640 dp at xhdpi's factor of two, so the layout
        // matches the qualifiers.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        FileOutputStream out = new FileOutputStream(png);
        // PNG is lossless, so the quality argument of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screen: " + png.getAbsolutePath());
        for (String text : AppTestSupport.visibleTexts(root)) {
            System.out.println("text: " + text);
        }
    }
}
