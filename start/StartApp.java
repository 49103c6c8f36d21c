/*
 * Runs the app once as a single Robolectric test, driven by system properties instead of
 * assertions: Host opens it, then each non-blank step is applied and followed by a printout of the
 * screen, labelled with that step.
 */
import host.DeviceActivity;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: opens the app from a fresh install on the host's device ({@link Host}) from the launcher,
 * or from the link in the system property "link" as a notification's tap does, and prints what the screen
 * shows after the start and after each step, with a PNG of it in the folder "shots" (default target/start).
 *
 * Steps (system property "steps", separated by ';'): click:NAME[#N], type:NAME=TEXT, enter:NAME,
 * scroll:NAME, swipe:NAME=left|right|up|down, back, wait:MS (see Host).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi", shadows = DeviceActivity.class)
public class StartApp {

    @Test
    public void run() {
        Host app = Host.open(System.getProperty("link"));
        try {
            app.print("start");
            // With no "steps" property only the start screen is printed; empty pieces between
            // semicolons are skipped.
            for (String step : System.getProperty("steps", "").split(";")) {
                if (!step.trim().isEmpty()) {
                    app.steps(step);
                    app.print(step.trim());
                }
            }
        } finally {
            // Closing in finally stops the server and ends the activities even when a step throws
            // on a missing view.
            app.close();
        }
    }
}
