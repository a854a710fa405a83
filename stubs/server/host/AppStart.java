// The start command's host: launches the manifest's launcher activity inside Robolectric, plays
// the phone's part and prints and draws each screen it reaches (target/screens/).
package host;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost.prepare(true, true);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.hmcooking");
        Activity screen = AppHost.launch(launcher);
        int n = 0;
        for (;;) {
            show(screen, ++n);
            Activity next = AppHost.follow(screen, 3000);
            if (next == screen) break;
            screen = next;
        }
    }

    private static void show(Activity screen, int n) throws Exception {
        String name = screen.getClass().getSimpleName();
        System.out.println("== " + name + "  (target/screens/" + n + "-" + name + ".png)");
        AppHost.screenshot(screen, n + "-" + name);
        for (String text : AppHost.texts(screen)) System.out.println("   " + text);
    }
}
