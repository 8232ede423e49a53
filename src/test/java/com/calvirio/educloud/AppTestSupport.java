package com.calvirio.educloud;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.android.volley.RequestQueue;
import com.calvirio.base.FastDevApplication;
import com.calvirio.educloud.global.GlobalVar;
import com.calvirio.educloud.service.ECService;
import com.calvirio.educloud.util.SPHelper;
import com.calvirio.educloud.util.SPUtil;

import cn.sharesdk.framework.ShareSDK;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The host's part in the tests: fresh static state for each test, the app's started services run,
 * and Volley's answers (delivered on the main looper) waited for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    @Before
    public void resetStatics() throws Exception {
        clearStatic(SPUtil.class, SPUtil.class);
        clearStatic(SPHelper.class, SPHelper.class);
        clearStatic(GlobalVar.class, GlobalVar.class);
        clearStatic(EventBus.class, EventBus.class);
        clearStatic(FastDevApplication.class, RequestQueue.class);
        // ButterKnife re-arms its click debouncer by a post that a test ending before idling drops
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        signOutPlatforms();
    }

    /** The sign-in stand-in keeps authorised platforms: none is left for a password log in to bind. */
    protected static void signOutPlatforms() throws Exception {
        clearStatic(ShareSDK.class, Map.class);
    }

    /** Nulls (a map: empties) the owner's static fields of the given type, stopping a request queue first. */
    private static void clearStatic(Class<?> owner, Class<?> type) throws Exception {
        for (Field field : owner.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                field.setAccessible(true);
                Object value = field.get(null);
                if (value instanceof RequestQueue) {
                    ((RequestQueue) value).stop();
                }
                if (value instanceof Map) {
                    ((Map<?, ?>) value).clear();
                } else {
                    field.set(null, null);
                }
            }
        }
    }

    /** Idles the main looper until the call answers non-null and not false, for 10 s at most. */
    protected static <T> T waitFor(Callable<T> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Runs every ECService intent that the app started, as the host would. */
    protected static List<String> runStartedServices() {
        List<String> actions = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            actions.add(intent.getStringExtra(ECService.ACTION_TYPE));
            Robolectric.buildIntentService(ECService.class, intent).create().handleIntent();
        }
        return actions;
    }

    /** The next activity that the app started from the given one, checked and returned. */
    protected static Intent nextStarted(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Every text shown in the view tree, in order. */
    protected static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
