/*
 * Process-wide singleton holding three time strings in memory. They start null and are only stored
 * and returned; nothing here parses or persists them.
 */
package com.dalnolin.shop.utils;

public class TimeManager {
    /**
     * volatile lets the double-checked lock in getInstance publish only a fully built instance.
     */
    private static volatile TimeManager INSTANCE;

    private TimeManager() {
    }

    public static TimeManager getInstance() {
        // The unlocked check skips the lock once created; the second check inside stops two
        // threads that both saw null from each creating one.
        if (INSTANCE == null) {
            synchronized (TimeManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TimeManager();
                }
            }
        }
        return INSTANCE;
    }


    public String getSendNewsTime() {
        return sendNewsTime;
    }

    public void setSendNewsTime(String sendNewsTime) {
        this.sendNewsTime = sendNewsTime;
    }

    public String getCollectionTime() {
        return collectionTime;
    }

    public void setCollectionTime(String collectionTime) {
        this.collectionTime = collectionTime;
    }

    public String getSenior_expire() {
        return senior_expire;
    }

    public void setSenior_expire(String senior_expire) {
        this.senior_expire = senior_expire;
    }

    //发表
    private String sendNewsTime;
    //收藏广场搜索
    private String collectionTime;
    private String senior_expire;
}
