package com.zenrilin.android.house;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talralor.znlock.library.utils.BaseEvents;
import com.talralor.znlock.library.utils.RxBus;
import com.zenrilin.android.house.community.CommunityDTO;
import com.zenrilin.android.house.login.LoginActivity;
import com.zenrilin.android.house.login.UserUtil;
import com.zenrilin.android.house.main.MainAct;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import house.HouseServer;
import lock.LockServer;
import rx.Subscription;
import wojia.WojiaServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a person would: the stand-in servers at their seed, screens opened from the
 * intents the app starts, waits bounded by time while the app's background calls come back. As a
 * rule of a test, it boots before and closes the screens after.
 */
public final class AppDriver extends ExternalResource {

    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    private static final List<ActivityController<?>> controllers = new ArrayList<>();
    private static final List<Subscription> recordings = new ArrayList<>();

    private final boolean signedIn;
    /**
     * With signedIn(): the main screen of the app's start with the seeded user.
     */
    public MainAct main;

    public AppDriver() {
        this(false);
    }

    private AppDriver(boolean signedIn) {
        this.signedIn = signedIn;
    }

    /**
     * The rule that also starts the app with the seeded user (startSignedIn).
     */
    public static AppDriver signedIn() {
        return new AppDriver(true);
    }

    /**
     * A phone as the app expects one (storage mounted), the servers at their seed, nobody signed in.
     */
    @Override
    protected void before() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        servers();
        HouseServer.reset();
        WojiaServer.reset();
        LockServer.reset();
        UserUtil.clear();
        routerOnThisApplication();
        if (signedIn) {
            main = startSignedIn();
        }
    }

    /**
     * The stand-ins of the app's server, the property cloud and the lock vendor.
     */
    public static void servers() {
        HouseServer.start();
        WojiaServer.start();
        LockServer.start();
    }

    /**
     * ARouter is started once per process and keeps the first Application, while every test has
     * its own: point it at this test's one, as a single-process app would have it.
     */
    private static void routerOnThisApplication() {
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Destroys the screens opened here and ends the bus recordings, so their subscriptions end
     * with the test.
     */
    @Override
    protected void after() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = controllers.get(i);
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already destroyed
            }
        }
        controllers.clear();
        for (Subscription s : recordings) {
            s.unsubscribe();
        }
        recordings.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens a screen; screens that finished are destroyed first, as Android does, so their bus
     * subscriptions end.
     */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            if (controllers.get(i).get().isFinishing()) {
                controllers.remove(i).pause().stop().destroy();
            }
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Opens the screen that the given one started last.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            throw new AssertionError("no screen started by " + from.getClass().getSimpleName());
        }
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return launch(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Opens the next screen of that type that the app started, waiting for it (started screens are
     * one queue; others in it are passed over).
     */
    public static <T extends Activity> T next(Class<T> type) {
        final Intent[] found = new Intent[1];
        await(() -> {
            Intent intent;
            while (found[0] == null && (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        return launch(type, found[0]);
    }

    /**
     * The contents of the bus events of one code posted from now on.
     */
    public static List<Object> bus(final int code) {
        final List<Object> seen = Collections.synchronizedList(new ArrayList<>());
        recordings.add(RxBus.getInstance().toObservable(BaseEvents.class).subscribe(e -> {
            if (e.code == code) {
                seen.add(e.content);
            }
        }));
        return seen;
    }

    /**
     * Runs the main looper, a frame at a time, until the condition holds; fails after ten seconds.
     */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A tap, then the main looper idled (ButterKnife's listeners take the next tap only after it).
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * One row's view, the list laid out first (a frame may not have done it yet).
     */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void clickRow(RecyclerView list, int position) {
        click(row(list, position));
    }

    /**
     * The content of the popup shown last.
     */
    public static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Signs in through the login form; returns the login screen once it has started the next one.
     */
    public static LoginActivity signIn(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.login_phone_et)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password_et)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    /**
     * The app's start with the seeded user, who chose the community in an earlier session.
     */
    public static MainAct startSignedIn() {
        UserUtil.saveCommunity(new CommunityDTO("1001", "阳光花园"));
        return startSignedInFirstTime();
    }

    /**
     * The app's start with the seeded user: MainAct, the login screen it opens, then MainAct again.
     */
    public static MainAct startSignedInFirstTime() {
        MainAct first = launch(MainAct.class, new Intent());
        final LoginActivity login = follow(first);
        signIn(login, PHONE, PASSWORD);
        await(login::isFinishing);
        return follow(login);
    }

    /**
     * The texts a person sees on the screen, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            if (tv.getText().length() > 0) {
                out.add(tv.getText().toString());
            } else if (tv.getHint() != null) {
                out.add("[" + tv.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
