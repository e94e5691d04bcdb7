/*
 * Starts the app the way the README's start command does and reports the screen it ends on. It can
 * first log a user in, then launches the app and follows every activity each screen starts until
 * none is left. It prints the final screen's view tree and saves a PNG of it under
 * target/screenshots.
 */
package com.mellanix.easyschoolwebsite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of mvn test): starts the backend stand-in, then the app from
 * its launcher as a user would (permissions granted), follows where it routes, prints the screen's
 * view tree and writes target/screenshots/<Screen>.png. -Dstart.user=email:password starts with
 * that user logged in.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws IOException {
        String user = System.getProperty("start.user", "");
        if (user.contains(":")) {
            loggedIn(user.substring(0, user.indexOf(':')), user.substring(user.indexOf(':') + 1));
        }
        Activity screen = launch().get();
        Intent next;
        // Each pass takes the next intent the current screen started and builds that activity, so
        // a chain such as launcher to login ends on the last screen started.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            screen = Robolectric.buildActivity(classOf(next), next).setup().get();
        }
        waitUntil(() -> true);
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getName());
        print(root, "");
        // The bitmap takes the decor view's laid-out size, so the view must have been laid out; a
        // zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + screen.getClass().getSimpleName() + ".png");
        // Creates target/screenshots relative to the working directory if it does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
        // Runs the main looper's pending work so that tasks posted while drawing finish before the
        // test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void print(View view, String indent) {
        String id = "";
        try {
            // Ids made in code have no resource entry, and the lookup throws for them, so such
            // views print with no id.
            id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            // an id made in code has no name
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String shown = view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " (gone)" : " (invisible)";
        // Each line reads as the class name, "#id", the quoted text and the visibility, and each
        // level of nesting adds two spaces of indent.
        System.out.println(indent + view.getClass().getSimpleName() + id + text + shown);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
