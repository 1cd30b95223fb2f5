package com.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.ui.activity.main.AppMainActivity;
import com.ixretro.zsay.MainActivity;
import com.lzy.okgo.OkGo;
import com.melnefen.civilizaitonaar.libaray.CivliLibarayApplication;
import com.yanzhenjie.permission.bridge.RequestManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Base of the job tests: a fresh replacement backend per test, reached through backend.url, and
 * the app's screens started the way the program starts them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        // The app keeps its start-up state in statics, which outlive a test in Robolectric's sandbox.
        clear(ThisAppApplication.class, "sAppContext", "sInstance");
        clear(CivliLibarayApplication.class, "sAppContext", "mCivliLibarayApplication");
        clear(com.app.utils.sharepreferences.SharedPreferencesUtil.class, "mSharedPreferences", "mSharedPreferencesUtil");
        clear(com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil.class,
                "mSharedPreferences", "mSharedPreferencesUtil");
        clear(OkGo.class, "sInstance");
        // a permission request an earlier test left unanswered would hold up the queue of requests
        clear(RequestManager.class, "sManager");
        backend = Backend.start(0);
        System.setProperty("backend.url", backend.url());
    }

    @After
    public void stopBackend() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    private static void clear(Class<?> type, String... fields) throws Exception {
        for (String name : fields) {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** The launcher as Android starts it, then the Dart side's startNativeActivity call. */
    public static AppMainActivity openHome() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        MainActivity flutter = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        flutter.getFlutterEngine().getDartExecutor()
                .invokeMethod("samples.flutter.dev/battery", "startNativeActivity", null);
        return start(AppMainActivity.class, shadowOf(flutter).getNextStartedActivity());
    }

    /** A screen started by its intent, after the start-up that the launcher runs first. */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ThisAppApplication.init(RuntimeEnvironment.getApplication());
        intent.setClassName(RuntimeEnvironment.getApplication(), screen.getName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    /** Runs the main looper until the condition holds; the backend answers on other threads. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a toast with this text, shown after a reply or at once. */
    public static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
