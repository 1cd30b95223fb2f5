/*
 * Runs as a plain Java program: main has JUnit run the single start test, prints each failure's
 * stack trace to standard error and exits with 0 on success or 1 otherwise.
 */
package com.ixretro.zsay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.app.JobTest;
import com.app.ui.activity.main.AppMainActivity;
import com.melnefen.anyi.volunteer.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: the program under Robolectric, its host here, with the replacement
 * backend. Launches the launcher, plays the Dart side's startNativeActivity, prints the screen and
 * its title, and writes target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends JobTest {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        AppMainActivity home = openHome();
        // Waits for the counter so the printed title and the picture show loaded data rather than
        // an empty screen.
        waitUntil(() -> !text(home, R.id.pnum_id).isEmpty());
        System.out.println("Backend: " + backend.url());
        System.out.println("Screen:  " + home.getClass().getName());
        System.out.println("Title:   " + ((TextView) home.findViewById(R.id.main_title_id)).getText()
                + " (项目 " + text(home, R.id.pnum_id) + ")");

        View root = home.getWindow().getDecorView();
        // The bitmap takes the decor view's current size; the class-level NATIVE graphics mode is
        // what lets draw put real pixels into it.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist.
        File png = new File("target/start.png");
        // try-with-resources closes the file even when compress throws; quality 100 is ignored for
        // the lossless PNG format.
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
