package com.jalnotia.lgtvremotecontrol;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnotia.lgtvremotecontrol.standin.AdServer;
import com.jalnotia.lgtvremotecontrol.standin.IrEmitter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The start: Robolectric is the app's host here. Registers the IR emitter stand-in, starts the ad
 * server stand-in, launches the launcher activity and prints what the home screen shows, then
 * presses back and prints the exit screen. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws java.io.IOException {
        // Both are set up before home is built, so every screen that opens can use them.
        IrEmitter.register();
        AdServer.start();
        // the exit screen's download runs inline, so its list is in before the screen is printed
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        LgSplashScreenActivity home = Robolectric.buildActivity(LgSplashScreenActivity.class).setup().get();
        System.out.println("Home screen:");
        print(home.getWindow().getDecorView());

        home.onBackPressed();
        LGEndActivity exit = Robolectric.buildActivity(LGEndActivity.class,
                Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        // Runs posted main-thread work so the exit screen's grid is filled before printing.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Back on home opens the exit screen:");
        print(exit.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Hidden views and all their children are skipped, so only visible text is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
