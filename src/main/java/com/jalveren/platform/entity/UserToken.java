/*
 * DBHelper turns this into the table UserToken with one TEXT column, userInfo.
 */
package com.jalveren.platform.entity;

/**
 * 用户令牌表：缓存用户的 JSON
 */
public class UserToken {
    public String userInfo;
}
