/*
 * Turns the user map returned after a login into an OtherAccount and picks the parser by platform
 * name; names it does not recognise yield null. Each parser reads fixed keys and turns any failure
 * in that step into one generic Exception.
 */
package com.renneza.sharelib;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

/**
 * 授权成功后解析授权用户信息
 */
public class ParseOtherUser {
    public static OtherAccount parse(String platformName, HashMap<String, Object> userData) throws Exception {
        if (platformName.equals(Wechat.NAME)) {
            return parseWechat(userData);
        } else if (platformName.equals(Facebook.NAME)) {
            return parseFacebook(userData);
        } else {
            return null;
        }
    }

    private static OtherAccount parseWechat(HashMap<String, Object> userData) throws Exception {
        OtherAccount account = new OtherAccount();
        try {

            // Prints every key and value of the user map to standard output.
            for (String key : userData.keySet()) {
                System.out.println("wechat parse:" + key + ":" + userData.get(key));
            }
            // openid, unionid, nickname, headimgurl and sex are all required; if one is missing,
            // the error thrown inside the try becomes the generic exception.
            String openId = userData.get("openid").toString();
            String unionId = userData.get("unionid").toString();
            String nickname = userData.get("nickname").toString();
            String headImgUrl = userData.get("headimgurl").toString();
            String sex = userData.get("sex").toString();
            // Only sex "1" maps to "1"; "2", "0" or any other value maps to "0".
            String gender = (sex.equals("1") ? "1" : "0");

            account.setGender(gender);
            // The openid is used as both the user id and the open id.
            account.setUserId(openId);
            account.setOpenId(openId);
            account.setUnionId(unionId);
            account.setUserName(nickname);
            account.setHeadImg(headImgUrl);
            account.setOtherType("Wechat");
        } catch (Exception e) {
            throw new Exception("第三方账户转为平台账户出错");
        }
        return account;
    }

    private static OtherAccount parseFacebook(HashMap<String, Object> userInfo) throws Exception {
        OtherAccount account = new OtherAccount();
        try {
            // If the nested picture lookup fails at any level, the error is printed and the head
            // image stays empty instead of failing the parse.
            String headImgUrl = "";
            //picture 为嵌套的 map：{data={..., url=...}}
            try {
                HashMap<String, Object> picture = (HashMap<String, Object>) userInfo.get("picture");
                headImgUrl = ((HashMap<String, Object>) picture.get("data")).get("url").toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // id and name are required, unlike picture and gender.
            String userId = userInfo.get("id").toString();
            String nickname = userInfo.get("name").toString();
            Object sex = userInfo.get("gender");

            String gender;
            // "female" gives "f", "male" gives "m", and a missing or other value gives "mf".
            if (sex != null && sex.equals("female")) {
                gender = "f";
            } else if (sex != null && sex.equals("male")) {
                gender = "m";
            } else {
                gender = "mf";
            }

            account.setUserId(userId);
            account.setUserName(nickname);
            account.setGender(gender);
            account.setHeadImg(headImgUrl);
            account.setOtherType(Facebook.NAME);
        } catch (Exception e) {
            throw new Exception("第三方账户转为平台账户出错");
        }
        return account;
    }


}
