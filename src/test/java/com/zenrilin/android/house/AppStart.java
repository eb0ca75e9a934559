package com.zenrilin.android.house;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zenrilin.android.house.login.LoginActivity;
import com.zenrilin.android.house.main.MainAct;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (not part of the test run): starts the stand-in servers, the application and
 * MainAct, prints what each screen shows and writes it to target/ as a PNG. With
 * -Dstart.phone/-Dstart.password it also signs in and shows the main screen and the one it opens.
 * mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Rule
    public final AppDriver app = new AppDriver();

    /**
     * Up before the application starts, as the lock SDK checks its licence then.
     */
    @BeforeClass
    public static void servers() {
        AppDriver.servers();
    }

    @Test
    public void start() throws IOException {
        MainAct main = AppDriver.launch(MainAct.class, new Intent(Intent.ACTION_MAIN));
        final LoginActivity login = AppDriver.follow(main);
        show(login, "start-login");
        String phone = System.getProperty("start.phone");
        if (phone == null) {
            return;
        }
        AppDriver.signIn(login, phone, System.getProperty("start.password", ""));
        AppDriver.await(login::isFinishing);
        MainAct signedIn = AppDriver.follow(login);
        AppDriver.await(() -> signedIn.findViewById(R.id.fhl_news_ll).getVisibility() == View.VISIBLE);
        show(signedIn, "start-main");
        // with several communities and none chosen yet, the home tab opens the community picker
        if (shadowOf(signedIn).peekNextStartedActivity() != null) {
            Activity picker = AppDriver.follow(signedIn);
            AppDriver.await(() -> picker.findViewById(R.id.cl_recycleview).getVisibility() == View.VISIBLE);
            show(picker, "start-next");
        }
    }

    private static void show(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        System.out.println("=== " + activity.getClass().getSimpleName());
        for (String text : AppDriver.texts(decor)) {
            System.out.println(text);
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screen written to " + file.getAbsolutePath());
    }
}
