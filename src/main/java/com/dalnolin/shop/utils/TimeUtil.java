/*
 * Date helpers built on SimpleDateFormat in the default time zone and locale, plus a 60-second
 * countdown for a verification-code button. Each method makes its own SimpleDateFormat, so no
 * formatter is shared between threads. The countdown keeps its Timer, TimerTask and remaining
 * seconds in static fields. Only one countdown runs at a time, and starting a new one cancels the
 * old.
 */
package com.dalnolin.shop.utils;

import android.app.Activity;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class TimeUtil {


    public static long getCurrentTimeSeconds() {
        // Integer division drops the milliseconds, e.g. 12345 ms gives 12.
        return System.currentTimeMillis() / 1000;//获取系统时间的10位的时间戳
    }


    /**
     @param pattern  yyyy-MM-dd
     */
    public static String getTime(Date date, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(date);
    }


    /**     * 时间大小比较     *     */
    public static boolean compareTime(String date1, String date2, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            // Returns true only when date1 is strictly earlier; equal times and a parse failure
            // both give false.
            Date dt1 = sdf.parse(date1);
            Date dt2 = sdf.parse(date2);
            //判断day1 < day2则返回true 意思是2个day差距为正数
            if (dt1.before(dt2)) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }


    //计算两个日期相差天数的方法
    public static int differentDays(String date1, String date2, String pattern) {
        // Gives date2 minus date1 in calendar days, ignoring time of day; a parse failure returns
        // 0, the same as equal days.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            Date day1 = sdf.parse(date1);
            Date day2 = sdf.parse(date2);
            Calendar cal1 = Calendar.getInstance(); // 获得Calendar实例
            cal1.setTime(day1); // 设置日历日期
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(day2);
            int day1_inYear = cal1.get(Calendar.DAY_OF_YEAR);
            int day2_inYear = cal2.get(Calendar.DAY_OF_YEAR);
            int year1 = cal1.get(Calendar.YEAR);
            int year2 = cal2.get(Calendar.YEAR);
            if (year1 != year2) {
                int timeDistance = 0;
                // Adds the lengths of the years from the earlier year up to but not including the
                // later one (Gregorian leap rule), then corrects by the day-of-year difference.
                // From the last day of a common year (day 365) to the next year's first day gives
                // 365 + (1 - 365) = 1. From day 61 of a leap year back to day 60 of the year
                // before gives -365 + (60 - 61) = -366.
                for (int i = Math.min(year1, year2); i < Math.max(year1, year2); i++) {
                    if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
                        timeDistance += 366;
                    } else {
                        timeDistance += 365;
                    }
                }
                return (year1 < year2 ? timeDistance : -timeDistance) + (day2_inYear - day1_inYear);
            } else {
                System.out.println("判断day2 - day1 : " + (day2_inYear - day1_inYear));
                return day2_inYear - day1_inYear;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }





    /**
     * Shared by every countdown; a cancelled Timer cannot be rescheduled, so each start builds a
     * new one after CountDownClear nulls these.
     */
    public static  Timer timer;
    public static TimerTask task;
    /**
     * Seconds left; only changed on the UI thread inside the posted runnable.
     */
    public static int time;
    // activity 把上下文context穿进来 TextView 验证码按钮
    public static void CountDownTime(final Activity context, final TextView tv, final String title) {  //60000毫秒   1分钟
        //每隔一秒执行
        CountDownClear();
         // The previous countdown was cancelled just above, so resetting the shared counter cannot
         // race an old task.
         time = 60;
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                //需要在主线程执行的操作
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread because the TextView may only be touched there;
                        // the timer thread only posts this runnable.
                        time--;
                        tv.setText("已发送" + "(" + time + ")");
                        tv.setEnabled(false);
                        // At zero the button is enabled again and the timer stops; nulling the
                        // static fields also drops the task's hold on the Activity and TextView.
                        if(time <= 0){
                            tv.setEnabled(true);
                            tv.setText("重新获取验证码");
                            CountDownClear();
                        }
                    }
                });
            }
        };
        // The second argument is the first delay in ms, here time's value 60, then one tick every
        // 1000 ms. The label shows 59 first, and the button comes back on the 60th tick.
        timer.schedule(task, time,1000);
    }

    /**
     * Does nothing when no countdown runs, so it can be called at any time.
     */
    public static void CountDownClear() {
        if (timer != null){
            timer.cancel();
            timer = null;
        }
        if (task != null){
            task.cancel();
            task = null;
        }
    }

    /***
     * 将时间转换为时间字符串
     *
     *@return yyyy-MM-dd HH:mm:ss
     */
    public static String timeToStamp(Date date) {
        String stamp = "";
        try {

            // Any exception while formatting leaves the empty string as the result.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            stamp = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stamp;
    }

    /***
     * 将时间字符串(yyyy-MM-dd HH:mm:ss)转换为时间戳
     *
     *@return 以秒为单位的时间戳，解析失败时为当前时间
     */
    public static long timeToStamp(String date) {
        // Starts as now, so a ParseException yields the current time in seconds. The text is read
        // in the default time zone: "1970-01-01 00:00:00" gives 0 under UTC and -28800 under
        // UTC+8.
        Date tsp = new Date();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            tsp = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return tsp.getTime()/1000;
    }

}
