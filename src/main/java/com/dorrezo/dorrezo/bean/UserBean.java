package com.dorrezo.dorrezo.bean;

public class UserBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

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
