/*
 * Drives DownLoadUtil.getUpdataApp after a real sign-in against the local server. A newer forced
 * version shows a prompt whose button opens the APK link, and an up-to-date app shows a toast only
 * when asked explicitly.
 */
package com.dalnolin.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dalnolin.shop.utils.UpdataAppUtil.DownLoadUtil;
import com.dalnolin.shop.utils.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class UpdateTest extends AppTestSupport {

    private Activity signedIn(int latestVersionCode, boolean force) throws Exception {
        startServer(latestVersionCode, "修复了已知问题", force);
        // The activity is built before signing in, so its own start-up check finds no saved user
        // and sends nothing.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserUtil.loginSuccess(activity, signUpAndIn("13900139000", "pw-139"));
        return activity;
    }

    @Test
    public void aNewerVersionShowsTheForcedPromptThatOpensTheApk() throws Exception {
        // A latest version of 3 is newer than the installed build here, while 2 is not, as the
        // other test expects.
        Activity activity = signedIn(3, true);
        new DownLoadUtil().getUpdataApp(activity, false);
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修复了已知问题", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        // A forced prompt leaves no way out: it is not cancelable and the negative button is gone.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button launches a view intent on the APK link.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(APK_URL, intent.getDataString());
    }

    @Test
    public void withNoNewerVersionOnlyAskingShowsTheToast() throws Exception {
        Activity activity = signedIn(2, false);
        new DownLoadUtil().getUpdataApp(activity, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());

        // The true flag makes an up-to-date reply show the toast, while the false call above
        // stayed silent.
        new DownLoadUtil().getUpdataApp(activity, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前app为最新版本！", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
