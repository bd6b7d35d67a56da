/*
 * A plain mutable bean holding the profile a third-party sign-in returns: ids, name, avatar,
 * gender and platform type. Each accessor touches only its own field, with no checks, so any field
 * may stay null. openId, gender and otherType have setters but no getters here, so from outside
 * they show up only in toString.
 */
package com.renneza.sharelib;

/**
 * 第三方平台授权后得到的用户信息
 */
public class OtherAccount {

    private String userId;
    private String openId;
    /**
     * 仅微信有，Facebook 为 null
     */
    private String unionId;
    private String userName;
    private String headImg;
    private String gender;
    /**
     * 平台名称，Wechat 或 Facebook
     */
    private String otherType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setOtherType(String otherType) {
        this.otherType = otherType;
    }

    @Override
    public String toString() {
        // Puts each value in single quotes; a null field is written as 'null', so a missing value
        // and a literal string look the same.
        return "OtherAccount{" +
                "userId='" + userId + '\'' +
                ", openId='" + openId + '\'' +
                ", unionId='" + unionId + '\'' +
                ", userName='" + userName + '\'' +
                ", headImg='" + headImg + '\'' +
                ", gender='" + gender + '\'' +
                ", otherType='" + otherType + '\'' +
                '}';
    }
}
