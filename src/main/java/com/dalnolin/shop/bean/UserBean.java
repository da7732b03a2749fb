/*
 * Gson target for the login and info replies, holding the user's ids, auth token, nickname and
 * enterprise flag, plus login_secret, whose bytes become the tea key.
 */
package com.dalnolin.shop.bean;

public class UserBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String uuid;
        private String auth;
        /**
         * The info reply leaves this field out, so it is null there.
         */
        private String login_secret;
        private String nickname;
        /**
         * Kept as a string; the tests treat "1" as belonging to an enterprise.
         */
        private String in_enterprise;

        public String getId() {
            return id;
        }

        public String getUuid() {
            return uuid;
        }

        public String getAuth() {
            return auth;
        }

        public String getLogin_secret() {
            return login_secret;
        }

        public String getNickname() {
            return nickname;
        }

        public String getIn_enterprise() {
            return in_enterprise;
        }
    }
}
