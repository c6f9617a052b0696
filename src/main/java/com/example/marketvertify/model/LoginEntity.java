/*
 * Holds the login reply: code and msg give the outcome, token is the session credential, and
 * loginUser carries the user's ids, market, names, phone number, avatar and jpushId. userId is an
 * int and reads as 0 when absent, while the other user fields are strings and read as null.
 */
package com.example.marketvertify.model;

/** Reply of spe/login: the session token and the logged-in user. */
public class LoginEntity {
    private int code;
    private String msg;
    private String token;
    private LoginUserBean loginUser;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public String getToken() { return token; }
    public LoginUserBean getLoginUser() { return loginUser; }

    public static class LoginUserBean {
        private int userId;
        private String userName;
        private String marketId;
        private String marketName;
        private String nickName;
        private String phonenumber;
        private String avatar;
        private String jpushId;

        public int getUserId() { return userId; }
        public String getUserName() { return userName; }
        public String getMarketId() { return marketId; }
        public String getMarketName() { return marketName; }
        public String getNickName() { return nickName; }
        public String getPhonenumber() { return phonenumber; }
        public String getAvatar() { return avatar; }
        public String getJpushId() { return jpushId; }
    }
}
