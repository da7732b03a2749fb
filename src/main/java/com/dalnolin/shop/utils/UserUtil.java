/*
 * Login helpers that keep the session in two places: the UserBean saved through SPUtils and the
 * in-memory UserDataManager. loginSuccess writes both, picks the encryption key and seeds default
 * settings. loginOut clears both, while loginOut1 clears only storage. The getters read the stored
 * bean, so they need a prior login, and the IM helpers split a "user|password" string.
 */
package com.dalnolin.shop.utils;

import android.content.Context;

import com.dalnolin.shop.bean.UserBean;

public class UserUtil {

    public static void loginSuccess(Context context, UserBean data){
        //将用户信息保存到sp中
        setUserBean(context, data);
        UserDataManager.getInstance().setUserBean(data);
        // data.getData() must be non-null; every field here is read through it.
        UserDataManager.getInstance().setUUID(data.getData().getUuid());
        UserDataManager.getInstance().setAUTH(data.getData().getAuth());
        UserDataManager.getInstance().setId(data.getData().getId());

        // A server login_secret is saved under "teakey" and used as default-charset bytes. Without
        // one, the key saved by an earlier login is reused, and with none at all the session ends.
        if (data.getData().getLogin_secret() != null) {
            SPUtils.setString(context, "teakey", data.getData().getLogin_secret());
            UserDataManager.getInstance().setTeakey(data.getData().getLogin_secret().getBytes());
        } else {
            String teakey = SPUtils.getString(context, "teakey");
            if (teakey != null && !teakey.isEmpty()) {
                UserDataManager.getInstance().setTeakey(teakey.getBytes());
            } else {
                ToastUtil.makeText(context, "登录过期，请重新登录！");
                // This also clears the bean saved above, yet execution continues, so the default
                // settings written below survive the clear.
                loginOut(context);
            }
        }
        // Each flag is set to "1" only when it has no value yet, keeping earlier choices; isEmpty
        // needs getString to return non-null for missing keys.
        if(SPUtils.getString(context, "newnews").isEmpty()){
            SPUtils.setString(context, "newnews", "1");
        }

        if(SPUtils.getString(context, "voice").isEmpty()){
            SPUtils.setString(context, "voice", "1");
        }

        if(SPUtils.getString(context, "shock").isEmpty()){
            SPUtils.setString(context, "shock", "1");
        }

    }


    public static void setUserBean(Context context, UserBean bean){
        SPUtils.setObject(context, "userobject", bean);
    }


    //  获取用户信息
    public static UserBean getUserBean(Context context){
      return SPUtils.getObject(context, "userobject", UserBean.class);
    }


    public static boolean isLogin(Context context) {
        // Logged in means a bean is stored, whatever UserDataManager currently holds.
        return SPUtils.getObject(context, "userobject", UserBean.class) != null;
    }

    //退出 清除sp 清除数据管理者
    public static void loginOut(Context context) {
        SPUtils.clear(context);
        UserDataManager.getInstance().setUserBean(null);
        UserDataManager.getInstance().setUUID("");
        UserDataManager.getInstance().setAUTH("");
        UserDataManager.getInstance().setId("");
        UserDataManager.getInstance().setTeakey(null);
    }

    //退出 清除sp 不清除数据管理者
    public static void loginOut1(Context context) {
        // UserDataManager keeps the session and key in memory, so encoding and decoding go on
        // working until it is reset.
        SPUtils.clear(context);
    }


    //获取昵称
    public static String getNickname(Context context){
        // Throws NullPointerException when no bean is stored, so call only after isLogin returns
        // true.
        return SPUtils.getObject(context, "userobject", UserBean.class).getData().getNickname();
    }

    //获取auth
    public static String getAuth(Context context){
        return SPUtils.getObject(context, "userobject", UserBean.class).getData().getAuth();
    }


    //是否认证了企业用户
    public static boolean isInEnterprise(Context context) {
        UserBean bean = SPUtils.getObject(context, "userobject", UserBean.class);
        if (bean != null) {
            // Only the exact string "1" counts; a null flag would throw here.
            if (bean.getData().getIn_enterprise().equals("1")) {
                return true;
            }
        }
        return false;
    }

    public static String getImUser(String upUserIm){
        String imUser = "";
        // Inputs shorter than 16 characters give ""; otherwise the part before the first '|' is
        // taken, e.g. "abcdefgh|12345678" gives "abcdefgh". Without a '|' indexOf is -1 and
        // substring throws.
        if (!upUserIm.isEmpty() && upUserIm.length() >= 16) {
            imUser = upUserIm.substring(0, upUserIm.indexOf("|"));
        }
        return imUser;
    }

    public static String getImPwd(String upUserIm){
        String imPwd = "";
        if (!upUserIm.isEmpty() && upUserIm.length() >= 16) {
            // Takes everything after the first '|', "12345678" for the example above; without a
            // '|' the whole string comes back, since -1 + 1 is 0.
            imPwd = upUserIm.substring(upUserIm.indexOf("|") + 1);
        }
        return imPwd;
    }
}
