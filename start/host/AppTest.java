/*
 * Gives each subclass test a Host opened before it and closed after it, with the same device
 * qualifiers and focus shadow as StartApp, so a test's steps see the screen the start prints.
 */
package host;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A test of a job from the program's start: each test opens a fresh install from the launcher on the
 * host's device (the same screen as the start's) against a new stand-in server, in {@link #app}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi", shadows = DeviceActivity.class)
public abstract class AppTest {
    /** The QQ sign-in once the privacy consent is given (README): it ends on the signed-in mine tab. */
    protected static final String SIGN_IN_AFTER_CONSENT = "click:fl_tab3;click:登录价值圈;click:iv_qq;click:同意并登录";
    /** The QQ sign-in from the start: the consent, then {@link #SIGN_IN_AFTER_CONSENT}. */
    protected static final String SIGN_IN = "click:同意;" + SIGN_IN_AFTER_CONSENT;

    protected Host app;

    @Before
    public void openApp() {
        app = Host.open(link());
    }

    /** The link that opens the app (as a notification's tap sends it); null = the launcher. */
    protected String link() {
        // Subclasses override this to start from a link; it is read once, in openApp, before each
        // test.
        return null;
    }

    @After
    public void closeApp() {
        app.close();
    }
}
