/*
 * Checks how UserUtil keeps a signed-in user both in preferences and in UserDataManager. It also
 * covers the two sign-out paths, the tea key fallback when a login reply lacks login_secret, and
 * the splitting of IM credentials.
 */
package com.dalnolin.shop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalnolin.shop.bean.UserBean;
import com.dalnolin.shop.utils.UserDataManager;
import com.dalnolin.shop.utils.UserUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final UserDataManager manager = UserDataManager.getInstance();

    /**
     * Builds a UserBean from JSON shaped like a server reply; a null secret leaves login_secret
     * out entirely.
     */
    private static UserBean user(String loginSecret) {
        String secret = loginSecret == null ? "" : ",\"login_secret\":\"" + loginSecret + "\"";
        return new Gson().fromJson("{\"data\":{\"id\":\"7\",\"uuid\":\"u-7\",\"auth\":\"a-7\",\"nickname\":\"小明\","
                + "\"in_enterprise\":\"1\"" + secret + "}}", UserBean.class);
    }

    @Test
    public void keepsTheSignedInUserUntilLoginOut() {
        UserUtil.loginSuccess(context, user("key-of-7"));
        assertTrue(UserUtil.isLogin(context));
        assertEquals("小明", UserUtil.getNickname(context));
        assertEquals("a-7", UserUtil.getAuth(context));
        assertTrue(UserUtil.isInEnterprise(context));
        assertEquals("a-7", manager.getAUTH());
        assertEquals("u-7", manager.getUUID());
        assertEquals("7", manager.getId());
        // The tea key is the bytes of login_secret.
        assertArrayEquals("key-of-7".getBytes(), manager.getTeakey());

        UserUtil.loginOut1(context);
        assertFalse(UserUtil.isLogin(context));
        // loginOut1 clears the saved sign-in but leaves the in-memory auth token.
        assertEquals("a-7", manager.getAUTH());

        UserUtil.loginSuccess(context, user("key-of-7"));
        UserUtil.loginOut(context);
        assertFalse(UserUtil.isLogin(context));
        assertFalse(UserUtil.isInEnterprise(context));
        // loginOut clears memory as well: auth becomes empty, and the user and tea key become
        // null.
        assertEquals("", manager.getAUTH());
        assertNull(manager.getUserBean());
        assertNull(manager.getTeakey());
    }

    @Test
    public void aUserWithoutLoginSecretTakesTheSavedTeakeyOrIsSignedOut() {
        UserUtil.loginSuccess(context, user("key-of-7"));
        manager.setTeakey(null);
        UserUtil.loginSuccess(context, user(null));
        assertTrue(UserUtil.isLogin(context));
        // With no login_secret in the reply, the tea key is restored from what the earlier sign-in
        // saved.
        assertArrayEquals("key-of-7".getBytes(), manager.getTeakey());

        UserUtil.loginOut(context);
        UserUtil.loginSuccess(context, user(null));
        // With nothing saved to fall back on, sign-in fails with a toast and the user stays signed
        // out.
        assertEquals("登录过期，请重新登录！", ShadowToast.getTextOfLatestToast());
        assertFalse(UserUtil.isLogin(context));
        assertNull(manager.getTeakey());
    }

    @Test
    public void splitsImCredentials() {
        assertEquals("im_user_0001", UserUtil.getImUser("im_user_0001|pwd123"));
        assertEquals("pwd123", UserUtil.getImPwd("im_user_0001|pwd123"));
        // A user part this short yields empty strings for both halves instead of a split.
        assertEquals("", UserUtil.getImUser("short|pwd"));
        assertEquals("", UserUtil.getImPwd("short|pwd"));
    }
}
