/*
 * Gson target for the version-check reply: whether an update exists, whether it is forced, the
 * text to show and the APK address, with field names matching the JSON keys.
 */
package com.dalnolin.shop.bean;

public class UpdataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean updated;
        private boolean force_update;
        private String updated_info;
        private String apk_url;

        public boolean isUpdated() {
            return updated;
        }

        public boolean isForce_update() {
            return force_update;
        }

        public String getUpdated_info() {
            return updated_info;
        }

        public String getApk_url() {
            return apk_url;
        }
    }
}
