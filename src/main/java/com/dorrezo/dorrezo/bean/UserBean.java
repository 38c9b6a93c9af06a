/*
 * Holds a sign-in answer: data carries the token and the user's uid, nickname and avatar address,
 * and APP.userBean keeps the latest one for the screens.
 */
package com.dorrezo.dorrezo.bean;

public class UserBean extends CurrencyBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * token and userInfo have only getters, so the object is read-only once filled.
     */
    public static class DataBean {
        private String token;
        private UserInfoBean userInfo;

        public String getToken() {
            return token;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public static class UserInfoBean {
            private String uid;
            private String nickName;
            private String headImgUrl;

            public String getUid() {
                return uid;
            }

            public String getNickName() {
                return nickName;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }
        }
    }
}
