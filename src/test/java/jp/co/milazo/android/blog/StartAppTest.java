/*
 * Starts the app the way the launcher does and checks the login form it shows. After
 * BlogServer.fresh, the launcher activity is found through the package manager instead of being
 * named, the test waits for App.checkedAppVersion, then draws the window into a PNG and checks
 * five views of the form.
 */
package jp.co.milazo.android.blog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import jp.co.milazo.android.blog.support.BlogServer;

/**
 * The start: the stand-in server runs, the manifest's launcher activity starts as the launcher
 * would start it, and the screen it shows is saved as a PNG (target/screens/start.png).
 * Run with: mvn -B test -Dtest=StartAppTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartAppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherShowsTheLoginForm() throws Exception {
        BlogServer.fresh();
        App app = (App) RuntimeEnvironment.getApplication();
        // Resolving the launch intent checks the manifest's MAIN/LAUNCHER entry itself, not only
        // an activity class.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", intent);
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());

        // setup takes the activity through create, start and resume, and visible attaches its
        // window so the views are measured and laid out.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().visible().get();
        // The version check on resume asks the server; wait until its progress dialog has gone.
        BlogServer.await("version check", () -> App.checkedAppVersion);
        // Running the main looper's queued work lets the dialog dismissal and any pending layout
        // finish before the window is drawn.
        ShadowLooper.idleMainLooper();

        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size, so with the 360x640 dp mdpi qualifiers the PNG
        // is 360 by 640 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screens/start.png").getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Start screen saved: " + png);

        for (int id : new int[] {R.id.login_milazo_id, R.id.login_text_pass, R.id.btn_login,
                R.id.btn_password_forgot, R.id.btn_register}) {
            View view = activity.findViewById(id);
            assertNotNull(view);
            // isShown needs the view and all its ancestors visible, and the size check rules out
            // views laid out at zero size.
            assertTrue(view.isShown());
            assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
        }
        // Checked last, so the screenshot has already been saved even when this assertion fails.
        assertEquals("jp.co.milazo.android.blog.activity.LoginActivity", launcher.getName());
    }
}
