/*
 * Tests scanning from the home tab. The scan button starts CaptureActivity, or LoginActivity when
 * logged out, and the text returned under scan_result decides what follows: a course preview link
 * adds the course to the cart and switches to the cart tab, a textbook code binds its course and
 * switches to the Me tab, an attachment preview starts PlayActivity, and an unknown code shows the
 * server's message. One test drives the capture screen with a generated camera frame; the others
 * skip it through scanned, which hands the result straight to MainActivity.
 */
package com.calvirio.educloud.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calvirio.educloud.AppTestSupport;
import com.calvirio.educloud.R;
import com.calvirio.educloud.global.ECUrl;
import com.calvirio.educloud.ui.MainActivity;
import com.calvirio.educloud.ui.detail.DetailActivity;
import com.calvirio.educloud.ui.detail.PlayActivity;
import com.calvirio.educloud.ui.login.LoginActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zbar.lib.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;

/** Job 9: scanning a QR code from the home tab, and what each kind of code leads to. */
public class ScanJobsTest extends AppTestSupport {

    /** An NV21 frame (Y plane, then grey chroma) of the given size with the text's QR code in the middle. */
    static byte[] qrFrame(String text, int width, int height) throws Exception {
        // The code is drawn as a 300 by 300 matrix, so the frame must be at least that big; a
        // smaller one gives negative offsets and writes outside the array.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        // An NV21 frame holds width*height luma bytes followed by half as many interleaved chroma
        // bytes; for example 640x480 gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // Every byte starts at 0xff, so the luma plane is white and only the dark modules are
        // written below.
        Arrays.fill(frame, (byte) 0xff);
        // Centres the code: in a 640x480 frame, left = (640 - 300) / 2 = 170 and top = (480 - 300)
        // / 2 = 90.
        int left = (width - code.getWidth()) / 2, top = (height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // Only luma bytes are written, at row (top + y) and column (left + x) of the Y
                    // plane, with 0 for black.
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        // Chroma bytes of 0x80 carry no colour, so the frame decodes as a grey image.
        Arrays.fill(frame, width * height, frame.length, (byte) 0x80);
        return frame;
    }

    /** Taps scan on the home tab and answers the started CaptureActivity with the text, as the host would. */
    static void scanned(MainActivity main, String text) throws Exception {
        main.findViewById(R.id.text_scan).performClick();
        Intent capture = nextStarted(main, CaptureActivity.class);
        // receiveResult delivers RESULT_OK with the text to MainActivity's result handling, as if
        // the capture screen had returned it.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("scan_result", text));
    }

    /** A field the class or one of its superclasses declares. */
    static Object field(Object owner, String name) throws Exception {
        // The search starts at the object's runtime class and climbs one superclass at a time; if
        // no class declares the name, type becomes null after Object and getDeclaredField throws
        // NullPointerException.
        for (Class<?> type = owner.getClass(); ; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
    }

    static int page(MainActivity main) {
        // The current item of the tab_content pager is the index of the tab being shown.
        return ((ViewPager) main.findViewById(R.id.tab_content)).getCurrentItem();
    }

    /**
     * Runs the real capture screen: a blank frame is ignored, a frame that holds a course preview
     * link finishes it with that link, and MainActivity then adds the course to the cart.
     */
    @Test
    public void scanningACoursePreviewPutsItInTheCartTab() throws Exception {
        logInFreshAccount();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.text_scan).performClick();
        Intent intent = nextStarted(main, CaptureActivity.class);
        // The camera permission is granted before the capture screen is built, so it can open the
        // camera without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        SurfaceView preview = (SurfaceView) capture.findViewById(R.id.capture_preview);
        // Robolectric's fake surface holder does not call its callbacks by itself; calling
        // surfaceCreated here makes the capture screen open the camera.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // The camera is read from the capture screen's private field so frames can be pushed
        // through its preview callback.
        Camera camera = (Camera) field(capture, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A frame of all zero bytes holds no code, so the screen keeps scanning.
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]); // no code yet
        assertFalse(capture.isFinishing());
        String url = ECUrl.URL_ROOT + "/preview/PV1001";
        // The frame must match the preview size the camera reports, or the decoder reads it with
        // the wrong stride.
        shadowOf(camera).invokePreviewCallback(qrFrame(url, size.width, size.height));
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        Intent result = shadowOf(capture).getResultIntent();
        assertEquals(url, result.getStringExtra("scan_result"));

        // The capture screen's own result intent is passed back to MainActivity unchanged.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, result);
        waitForToast("Added to cart");
        assertEquals(MainActivity.TAB_SHOPPING_CAR, page(main));
        // The started action_type_user service refreshes the user's data so the cart shows the new
        // course.
        assertTrue(runStartedServices().contains("action_type_user"));
        View cart = showTab(main, MainActivity.TAB_SHOPPING_CAR);
        waitFor(() -> shownTexts(cart).contains("Physics: Motion and Force"));
    }

    @Test
    public void scanningATextbookCodeBindsItsCourseWhichThenPlays() throws Exception {
        logInFreshAccount();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The code BOOK-PY-0001 binds course 9 to the account.
        scanned(main, "BOOK-PY-0001");
        waitForToast("Course added to your account");
        assertEquals(MainActivity.TAB_ME, page(main));
        assertTrue(runStartedServices().contains("action_type_user"));
        View me = showTab(main, MainActivity.TAB_ME);
        ListView courses = (ListView) me.findViewById(R.id.list_view);
        waitFor(() -> shownTexts(courses).contains("Python for Beginners"));
        // The bound course is the first row of the Me tab's course list, and tapping it passes id
        // 9.
        courses.getChildAt(0).performClick();
        Intent open = nextStarted(main, DetailActivity.class);
        assertEquals(9, open.getIntExtra("extra_key_course", 0));

        // openCourseDetail builds the detail screen for the id and waits until it shows the given
        // title.
        DetailActivity detail = openCourseDetail(9, "Python for Beginners");
        assertEquals("Bought", ((TextView) detail.findViewById(R.id.text_immediately_buy)).getText().toString());
        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(1);
        View chapters = pageFragment(detail, R.id.viewPager, 1).getView();
        ListView sections = (ListView) chapters.findViewById(R.id.list_view);
        // waitFor hands back the row once it exists; row 2 is not a free section, so playing it
        // shows the course is owned.
        waitFor(() -> sections.getChildAt(2)).performClick(); // "Lesson 2: Practice", not free
        waitFor(() -> shownTexts(detail.findViewById(R.id.detail_player)).contains("Lesson 2: Practice"));
        assertNull(shadowOf(detail).getNextStartedActivity()); // no buy tip
    }

    @Test
    public void scanningAnAttachmentPreviewPlaysItAndAnUnknownCodeShowsTheServerMessage() throws Exception {
        logInFreshAccount();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        scanned(main, ECUrl.URL_ROOT + "/preview/PV2001");
        Intent play = waitFor(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        PlayActivity player = Robolectric.buildActivity(PlayActivity.class, play).setup().get();
        // field climbs the player view's class chain to read mUrl, which GSYVideoPlayer declares.
        assertEquals(ECUrl.URL_ROOT + "/files/lesson.mp4", field(player.findViewById(R.id.detail_player), "mUrl"));
        scanned(main, "BOOK-NONE-0000");
        waitForToast("Unknown textbook code");
        // An unknown code only shows the server's message and leaves the home tab in place.
        assertEquals(MainActivity.TAB_HOME, page(main));
    }

    @Test
    public void scanningLoggedOutOpensLogin() throws Exception {
        // With no login, the scan button leads to LoginActivity instead of the capture screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.text_scan).performClick();
        nextStarted(main, LoginActivity.class);
    }
}
