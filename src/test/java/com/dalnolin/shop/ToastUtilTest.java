/*
 * Checks that ToastUtil reuses a single Toast, so a second message replaces the first one's text
 * instead of showing a new toast.
 */
package com.dalnolin.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.Toast;

import com.dalnolin.shop.utils.ToastUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    @Test
    public void showsEachNewMessageOnTheSameToast() {
        Context context = RuntimeEnvironment.getApplication();
        ToastUtil.makeText(context, "已保存");
        Toast first = ShadowToast.getLatestToast();
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());

        ToastUtil.makeText(context, "已删除");
        // assertSame proves the instance itself is reused, not just that its text matches.
        assertSame(first, ShadowToast.getLatestToast());
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
    }
}
