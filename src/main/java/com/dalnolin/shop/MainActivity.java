/*
 * Restores a saved sign-in when the activity starts, then checks for a newer app version, quietly
 * unless one exists.
 */
package com.dalnolin.shop;

import android.app.Activity;
import android.os.Bundle;

import com.dalnolin.shop.utils.UpdataAppUtil.DownLoadUtil;
import com.dalnolin.shop.utils.UserUtil;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //恢复已保存的登录，再检查更新
        if (UserUtil.isLogin(this)) {
            // This must run first, because the update request reads the in-memory auth token and
            // tea key that this call reloads.
            UserUtil.loginSuccess(this, UserUtil.getUserBean(this));
            new DownLoadUtil().getUpdataApp(this, false);
        }
    }
}
