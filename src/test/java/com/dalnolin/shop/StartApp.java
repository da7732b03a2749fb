/*
 * Runs the whole start as one test that prints instead of asserting: server, sign-in,
 * MainActivity, then whatever prompt or toast appears within ten seconds. The latest version code
 * defaults to 3, and the update text has its own default.
 */
package com.dalnolin.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.dalnolin.shop.utils.AppUtils;
import com.dalnolin.shop.utils.HttpUtil.HttpConfig;
import com.dalnolin.shop.utils.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * The start (README): the host's part, with Robolectric standing for the phone. Starts the API server
 * stand-in (-Dlatest, -Dinfo, -Dforce), signs a member in as the sign-in screen would, launches
 * MainActivity and prints what the user then sees.
 */
public class StartApp extends AppTestSupport {

    @Test
    public void start() throws Exception {
        // Undoes the base class's trampoline hook so requests run on real io threads, as on a
        // phone.
        RxJavaPlugins.reset();
        startServer(Integer.getInteger("latest", 3), System.getProperty("info", "修复了已知问题，优化了体验"),
                Boolean.getBoolean("force"));
        System.out.println("shop API server stand-in at " + HttpConfig.BASE_URL);
        Application app = RuntimeEnvironment.getApplication();
        UserUtil.loginSuccess(app, signUpAndIn("13800138000", "123456"));
        System.out.println("signed in as " + UserUtil.getNickname(app));

        Robolectric.buildActivity(MainActivity.class).setup();
        System.out.println("MainActivity started, installed version code " + AppUtils.getVersionCode(app));
        if (waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null || ShadowToast.getLatestToast() != null)) {
            // A dialog is reported in preference to a toast when both are present.
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null) {
                System.out.println("update prompt: " + shadowOf(dialog).getTitle());
                System.out.println("  " + shadowOf(dialog).getMessage());
                for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
                    Button button = dialog.getButton(which);
                    // A forced prompt hides the negative button, so only the visible buttons are
                    // printed.
                    if (button.getVisibility() == View.VISIBLE) {
                        System.out.println("  [" + button.getText() + "]");
                    }
                }
                // A forced prompt cannot be cancelled, so this line tells the two kinds of prompt
                // apart.
                System.out.println(shadowOf(dialog).isCancelable() ? "  (can be dismissed)" : "  (forced: can't be dismissed)");
            } else {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
        } else {
            System.out.println("nothing was shown");
        }
    }
}
