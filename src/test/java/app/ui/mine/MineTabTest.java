/*
 * Drives the mine tab, tab 3, through the app host's step strings. Signed out, it checks the
 * sign-in prompt and that tapping the nickname opens LoginActivity. Signed in, it checks the
 * header name and a seeded note title. It then opens each entry through opens, which goes back
 * after each one.
 */
package app.ui.mine;

import android.app.Activity;

import com.obrevan.jiazhiquan.ui.login.LoginActivity;
import com.obrevan.jiazhiquan.ui.main.mine.draft.DraftActivity2;
import com.obrevan.jiazhiquan.ui.main.mine.history.HistoryActivity;
import com.obrevan.jiazhiquan.ui.main.mine.score.ScoreActivity;
import com.obrevan.jiazhiquan.ui.main.my.MyFansActivity;
import com.obrevan.jiazhiquan.ui.main.my.SettingActivity;
import com.obrevan.jiazhiquan.ui.main.my.info.MyInfoActivity;

import org.junit.Test;

import host.AppTest;

import static org.junit.Assert.assertTrue;

/**
 * The mine tab signed out asks to sign in; signed in it shows the user's header and counts, and
 * each entry opens its screen.
 */
public class MineTabTest extends AppTest {

    /**
     * Runs one step, waits until the expected activity is on top, then presses back. The next call
     * relies on this landing on the mine tab again.
     */
    private void opens(String step, Class<? extends Activity> screen) {
        app.steps(step);
        app.waitFor(() -> screen.isInstance(app.activity()));
        app.steps("back");
    }

    @Test
    public void signedOutAsksToSignIn() {
        app.steps("click:同意;click:fl_tab3");
        app.waitFor("登录后可体验更多内容～");
        app.steps("click:tv_nick_name");
        app.waitFor(() -> app.activity() instanceof LoginActivity);
    }

    @Test
    public void signedInShowsTheUserAndOpensEachEntry() {
        // The expected texts below come from the server's seed data for user 1.
        app.steps(SIGN_IN + ";click:fl_tab3");
        // seed: user 1 价值老王 has two notes, two fans and three likes on them
        app.waitFor("价值老王");
        assertTrue(app.shows("十年价值投资"));
        opens("click:浏览记录", HistoryActivity.class);
        opens("click:草稿箱", DraftActivity2.class);
        opens("click:粉丝#1", MyFansActivity.class);
        opens("click:fl_score_c", ScoreActivity.class);
        opens("click:iv_edit", MyInfoActivity.class);
        opens("click:iv_setting", SettingActivity.class);
    }
}
