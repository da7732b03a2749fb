/*
 * Shows short toasts through one shared Toast, changing its text for a new message and holding
 * back a repeat of the last message until more than 2000 ms have passed since the previous call.
 */
package com.dalnolin.shop.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private static Toast toast = null;
    private static long oneTime = 0;
    private static long twoTime = 0;
    private static String oldMsg;

    /**
     * The first call's context builds the Toast all later calls reuse. oldMsg is not set then, so
     * repeating that first text takes the replace-and-show branch.
     */
    public static void makeText(Context context, String s){
        if (toast == null) {
            toast = Toast.makeText(context, s,
                    Toast.LENGTH_SHORT);
            toast.show();
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            if (s.equals(oldMsg)) {
                if (twoTime - oneTime > 2000) {
                    toast.show();
                }
            } else {
                oldMsg = s;
                toast.setText(s);
                toast.show();
            }
        }
        // This call's time becomes the base for the next check, so a held-back repeat restarts the
        // window: the same text every second stays hidden.
        oneTime = twoTime;
    }
}
