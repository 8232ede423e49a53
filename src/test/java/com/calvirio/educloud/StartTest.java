/*
 * Checks the launch path from the manifest's launcher entry through SplashActivity to the screen
 * it routes to, and the services that launch starts. openLaunchedScreen chains launchFromSplash,
 * runStartedServices and building the target activity, so the init service has run before the
 * screen is set up. With no setFirstIn(false) call the splash is expected to open the guide; the
 * later-launch tests call it first to reach MainActivity. Native graphics mode lets launch() draw
 * the decor view into real pixels when the start.print property is set.
 */
package com.calvirio.educloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calvirio.base.view.tab.BottomBar;
import com.calvirio.educloud.global.ECUrl;
import com.calvirio.educloud.global.GlobalVar;
import com.calvirio.educloud.service.ECService;
import com.calvirio.educloud.ui.MainActivity;
import com.calvirio.educloud.ui.guide.GuideActivity;
import com.calvirio.educloud.ui.guide.SplashActivity;
import com.calvirio.educloud.ui.home.HomeFragment;
import com.calvirio.educloud.util.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

/** The app's start from its launcher activity; `bash build/run.sh start` runs launch() to show it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestSupport {

    /** Launches SplashActivity as the launcher does, runs the services it started and opens the screen it leads to. */
    private static Activity openLaunchedScreen(Class<? extends Activity> expected) {
        // launchFromSplash also asserts that the splash finishes, so a splash that routes
        // elsewhere or stays open fails here.
        Intent next = launchFromSplash(expected);
        // Drains the ECService intents the splash queued, so the GlobalVar data the tests wait on
        // gets requested.
        runStartedServices();
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void launch() throws Exception {
        // SplashActivity is the app's one launcher entry
        Application app = RuntimeEnvironment.getApplication();
        // Limiting the query to the app's own package keeps other installed launcher activities
        // out of the count.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(1, launchers.size());
        assertEquals(SplashActivity.class.getName(), launchers.get(0).activityInfo.name);
        // Statics are fresh from the @Before reset and first-in was never cleared, so the splash
        // must pick the guide.
        Activity guide = openLaunchedScreen(GuideActivity.class);
        // the init service filled the categories and hot words from the API
        assertFalse(waitFor(() -> GlobalVar.getInstance().getClassifyList()).isEmpty());
        // waitFor idles the main looper, where Volley delivers, and only returns a non-null list,
        // so isEmpty sees real data.
        assertFalse(waitFor(() -> GlobalVar.getInstance().getHotWords()).isEmpty());
        assertEquals("/files/videologo.png", waitFor(() -> GlobalVar.getInstance().getVideoLogo()));
        View screen = guide.getWindow().getDecorView();
        // Boolean.getBoolean reads a system property, so ordinary runs skip the printing and the
        // PNG.
        if (Boolean.getBoolean("start.print")) {
            System.out.println("Screen: " + guide.getClass().getName());
            System.out.println("Texts: " + shownTexts(screen));
            // Sized from the decor view as laid out by setup(); createBitmap rejects a zero width
            // or height.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // The path is relative to the working directory the tests run in.
            File png = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("PNG: " + png.getAbsolutePath());
        }
    }

    @Test
    public void laterLaunchOpensMainWithFourTabsAndHome() throws Exception {
        // Clearing first-in makes the splash route to MainActivity instead of the guide.
        SPUtil.getInstance().setFirstIn(false);
        Activity main = openLaunchedScreen(MainActivity.class);
        BottomBar bar = main.findViewById(R.id.bottomBar);
        assertEquals(4, bar.getChildCount());
        ViewPager pager = main.findViewById(R.id.tab_content);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(((FragmentActivity) main).getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);
    }

    @Test
    public void laterLaunchWhenLoggedInFetchesTheUserInfo() throws Exception {
        SPUtil.getInstance().setFirstIn(false);
        // Alice's token comes straight from the login API, so the saved token is the only sign of
        // a logged-in user the splash sees.
        SPUtil.getInstance().setToken(callApi(ECUrl.URL_LOGIN, "userid", ALICE, "password", ALICE_PWD).getString("token"));
        launchFromSplash(MainActivity.class);
        // List equality checks both the order, init before user, and that no other service was
        // started.
        assertEquals(Arrays.asList(ECService.ACTION_TYPE_INIT, ECService.ACTION_TYPE_USER), runStartedServices());
        // The name comes from the user detail the user service loads, once waitFor sees it
        // non-null.
        assertEquals("Alice Chen", waitFor(() -> GlobalVar.getInstance().getUserDetail()).getUserinfo().getUSER_NAME());
    }
}
