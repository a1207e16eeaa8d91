package com.zalrerix.zsj.feige;

/**
 * Each value is a key string. Code that writes and code that reads match on this exact text, so
 * values must stay unique and unchanged.
 */
public interface Constant {
    String USER_ID = "user_id";
    String USER_NAME = "username";
    String MOBILE = "mobile";
    String TOKEN = "token";
    String ISREAL = "isreal";
    String LEVEL = "level";
    String LEVEL_NAME = "levelname";
    String MONEY = "money";
    String NICK_NAME = "nickname";
    String REAL_NAME = "realname";
    String CREDITID = "creditid";
    String AVATAR = "avatar";
    String SALT = "salt";
    String ISLOGIN = "islogin";
    String EXPIRE_TIME = "expiretime";
    String SCORE = "score";
    String CREATE_TIME = "createtime";
    String EXPIRES_IN = "expires_in";
    String VERSON = "verson";
    String IS_NEW = "is_new";
}
