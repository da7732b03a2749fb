/*
 * Holds app-wide constants: a WeChat app id and two folders under the external storage root.
 */
package com.dalnolin.shop;

import android.os.Environment;

public class ConstantsMyself {

    public static final String WEIXIN_APP_KEY = "WEIXIN_APP_ID_PLACEHOLDER";//微信id

    /**
     * The path is computed once, when the class is first loaded.
     */
    public static final String TASK_PATH_IMG = Environment.getExternalStorageDirectory().toString()
            + "/bama/Images/";

    public static final String TASK_PATH = Environment.getExternalStorageDirectory().toString()
            + "/bama/Download/";
}
