/*
 * Process-wide in-memory holder for the logged-in session: user id, the UserBean, UUID, AUTH and
 * the XXTEA key bytes. UserUtil.loginSuccess fills it, loginOut resets it, and StringUtil reads
 * the key on every encode and decode.
 */
package com.dalnolin.shop.utils;

import com.dalnolin.shop.bean.UserBean;

public class UserDataManager {

    /**
     * volatile lets the double-checked lock in getInstance hand out only a fully constructed
     * instance.
     */
    private static volatile UserDataManager INSTANCE;


    public static UserDataManager getInstance() {
        if (INSTANCE == null) {
            synchronized (UserDataManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UserDataManager();
                }
            }
        }
        return INSTANCE;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String id = "";
    // 用户
    public UserBean userBean;

    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getAUTH() {
        return AUTH;
    }

    public void setAUTH(String AUTH) {
        this.AUTH = AUTH;
    }

    public String UUID = "";

    public String AUTH = "";

    public byte[] getTeakey() {
        return teakey;
    }

    public void setTeakey(byte[] teakey) {
        // Stores the caller's array itself, so later changes to that array change the key in use.
        this.teakey = teakey;
    }

    public byte[] teakey;


}
