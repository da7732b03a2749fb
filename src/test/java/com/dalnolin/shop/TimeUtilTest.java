/*
 * Checks TimeUtil's date formatting, comparison, day counts and stamp conversion on a leap day,
 * plus its countdown on a verification-code button. The class extends AppTestSupport for waitFor
 * and main-looper handling, and the countdown tests share TimeUtil's static counter.
 */
package com.dalnolin.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.dalnolin.shop.utils.TimeUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimeUtilTest extends AppTestSupport {
    /**
     * Calendar months are zero-based, hence Calendar.FEBRUARY, and the time is in the default
     * zone.
     */
    private final Date leapDay = new GregorianCalendar(2024, Calendar.FEBRUARY, 29, 13, 5, 9).getTime();

    @Test
    public void formatsComparesAndCountsDays() {
        assertEquals("2024-02-29", TimeUtil.getTime(leapDay, "yyyy-MM-dd"));
        assertTrue(TimeUtil.compareTime("2024-02-28", "2024-02-29", "yyyy-MM-dd"));
        assertFalse(TimeUtil.compareTime("2024-02-29", "2024-02-28", "yyyy-MM-dd"));
        // An unparsable date compares as false instead of throwing.
        assertFalse(TimeUtil.compareTime("no date", "2024-02-28", "yyyy-MM-dd"));
        // January's 31 days plus 28 more to reach the 29th make 59.
        assertEquals(59, TimeUtil.differentDays("2024-01-01", "2024-02-29", "yyyy-MM-dd"));
        // One day to reach the new year plus all 366 days of 2024 make 367.
        assertEquals(367, TimeUtil.differentDays("2023-12-31", "2025-01-01", "yyyy-MM-dd"));
    }

    @Test
    public void convertsBetweenDatesAndStamps() {
        assertEquals("2024-02-29 13:05:09", TimeUtil.timeToStamp(leapDay));
        assertEquals(leapDay.getTime() / 1000, TimeUtil.timeToStamp("2024-02-29 13:05:09"));
        // An unparsable string falls back to the current time in seconds.
        assertTrue(Math.abs(TimeUtil.timeToStamp("no date") - TimeUtil.getCurrentTimeSeconds()) <= 1);
    }

    @Test
    public void countsDownOnTheCodeButtonUntilCleared() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView button = new TextView(activity);
        TimeUtil.CountDownTime(activity, button, "获取验证码");
        assertTrue(waitFor(() -> button.getText().length() > 0));
        // The first tick shows 59 and disables the button.
        assertEquals("已发送(59)", button.getText().toString());
        assertFalse(button.isEnabled());

        TimeUtil.CountDownClear();
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
        // After CountDownClear, the text still reads 59 a second later.
        assertEquals("已发送(59)", button.getText().toString());
    }

    @Test
    public void restartsWithOneTimerAndStopsAtZero() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView button = new TextView(activity);
        TimeUtil.CountDownTime(activity, button, "获取验证码");
        // A second call must not add a timer, so after half a second the text still reads 59.
        TimeUtil.CountDownTime(activity, button, "获取验证码");
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已发送(59)", button.getText().toString());

        // Setting the static counter to 1 makes the next tick end the countdown.
        TimeUtil.time = 1;
        assertTrue(waitFor(() -> button.isEnabled()));
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
        // At zero the button is enabled again and shows the retry text, and the counter stays at
        // 0.
        assertEquals("重新获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
        assertEquals(0, TimeUtil.time);
    }
}
