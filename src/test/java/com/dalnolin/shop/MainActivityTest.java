/*
 * Checks how MainActivity starts. A saved sign-in leads to the update prompt, while with no saved
 * sign-in no request is sent and nothing is shown.
 */
package com.dalnolin.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalnolin.shop.utils.UserDataManager;
import com.dalnolin.shop.utils.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestSupport {

    @Test
    public void restoresTheSavedSignInAndPromptsForTheNewerVersion() throws Exception {
        startServer(3, "新版本上线", false);
        // loginSuccess saves the user as well as filling memory, and the saved copy is what the
        // activity later restores.
        UserUtil.loginSuccess(RuntimeEnvironment.getApplication(), signUpAndIn("13700137000", "pw-137"));
        // a new start of the app: only the saved sign-in is left
        UserDataManager.getInstance().setAUTH("");
        UserDataManager.getInstance().setTeakey(null);

        // setup() runs onCreate, which reloads the saved user and sends the version check.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals("新版本上线", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void withNobodySavedShowsNothingAndAsksNothing() throws Exception {
        startServer(3, "新版本上线", false);
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(ShadowToast.getLatestToast());
        // Zero requests shows that isLogin gates the check, rather than the result merely being
        // hidden.
        assertEquals(0, server.requestCount());
    }
}
