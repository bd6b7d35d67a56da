/*
 * Validates input strings (phone numbers, e-mail, passwords, lengths, emptiness) and formats money
 * amounts; failed checks show a toast through ToastUtil. Return values point both ways:
 * checkStringEmptyAndToastError and checkStringLength return true when input passes, while
 * checkStringMoreThanLength, checkStringBetweenLength and checkStringEmpty return true when it
 * fails.
 */
package com.renneza.echo.utils

import android.text.TextUtils
import java.text.DecimalFormat
import java.util.regex.Pattern

object JudgeUtils {

    /**
     * 检测手机号长度
     */
    fun checkPhoneNumberLength(phoneNumber: String?): Boolean {
        //正则表达式
        return phoneNumber?.matches(Regex("\\d{11}")) ?: false
    }


    /**
     * 检测手机号位数和内容
     */
    fun checkIsPhoneNumber(phoneNumber: String): Boolean {
        // Four anchored patterns are joined by |, and matches() needs the whole input to fit one
        // of them. For example, "13812345678" passes the first as 13 plus eight digits, while
        // "12812345678" fits none.
        val regex = "^(13[0-9]|15[0123456789]|17[0-9]|18[0-9]|14[57])[0-9]{8}$" +
                "|" + "^1(34[0-8]|(3[5-9]|5[017-9]|8[278])\\d|705)\\d{7}$" +
                "|" + "^1((3[0-2]|5[256]|8[56])\\d|709)\\d{7}$" +
                "|" + "^1((33|53|8[09])\\d|349|700)\\d{7}$"

        val p = Pattern.compile(regex)
        val m = p.matcher(phoneNumber)
        return m.matches()
    }


    /**
     * 检测有效邮箱地址
     */
    fun checkIsEmail(email: String): Boolean {
        val regex = "[a-zA-Z0-9_-]+@\\w+\\.[a-z]+(\\.[a-z]+)?"

        val p = Pattern.compile(regex)
        val m = p.matcher(email)
        return m.matches()
    }


    /**
     * 检测密码
     * 可数字可字母
     */
    fun checkPassword(password: String): Boolean {
        // At least one character is needed and all must be ASCII letters or digits, so an empty
        // string returns false.
        return password.matches(Regex("[0-9a-zA-Z]+"))
    }


    /**
     * 处理金额位数
     */
    fun price(price: Double): String {
        val df = DecimalFormat("0.00")
        // Zero, negative and NaN amounts fall through to "0.00". Amounts below 100000 keep two
        // decimals, and larger ones truncate to whole 万 or 亿: 123456.0 gives "12万" and
        // 1500000000.0 gives "15亿".
        if (price > 0) {
            val num: Int
            when {
                price < 100000 -> return df.format(price)
                price < 1000000000 -> {
                    num = (price / 10000.0).toInt()
                    return "${num}万"
                }
                else -> {
                    num = (price / 100000000.0).toInt()
                    return "${num}亿"
                }
            }
        }
        return "0.00"
    }


    /**
     * 验证是否为空并且提示文字，输入框若为空，弹出吐丝并返回false
     */
    fun checkStringEmptyAndToastError(checkStr: String, errorRes: Int): Boolean {
        if (TextUtils.isEmpty(checkStr)) {
            ToastUtil.show(errorRes)
            return false
        }
        return true
    }

    fun checkStringEmptyAndToastError(checkStr: String, errorMessage: String): Boolean {
        if (TextUtils.isEmpty(checkStr)) {
            ToastUtil.show(errorMessage)
            return false
        }
        return true
    }


    /**
     * 验证输入内容是否为指定长度，是，返回true，否则返回false+toast提示
     */
    fun checkStringLength(checkStr: String, length: Int, message: Int): Boolean {
        // An empty input returns false with no toast; only a non-empty string of the wrong length
        // shows message.
        if (TextUtils.isEmpty(checkStr)) return false

        if (checkStr.length != length) {
            ToastUtil.show(message)
            return false
        }
        return true
    }


    fun checkStringLength(checkStr: String, length: Int, message: String): Boolean {
        if (TextUtils.isEmpty(checkStr)) return false

        if (checkStr.length != length) {
            ToastUtil.show(message)
            return false
        }
        return true
    }


    /**
     * 验证输入内容是否超过某个长度，是，返回true+toast提示，否则返回false
     */
    fun checkStringMoreThanLength(checkStr: String, length: Int, message: Int): Boolean {
        if (checkStr.length > length) {
            ToastUtil.show(message)
            return true
        }
        return false
    }


    /**
     * 验证输入内容长度是否不在指定区间内，是，返回true+toast提示，否则返回false
     */
    fun checkStringBetweenLength(checkStr: String?, startLength: Int, endLength: Int, message: Int): Boolean {
        // A null input counts as in range and returns false. Bounds are inclusive, so with 6 and
        // 16 a length of 5 toasts and returns true, while a length of 6 returns false.
        checkStr ?: return false
        if (checkStr.length < startLength || checkStr.length > endLength) {
            ToastUtil.show(message)
            return true
        }
        return false
    }


    /**
     * 验证输入内容长度是否不在指定区间内，是，返回true+toast提示，否则返回false
     */
    fun checkStringBetweenLength(checkStr: String?, startLength: Int, endLength: Int, message: String): Boolean {
        checkStr ?: return false

        if (checkStr.length < startLength || checkStr.length > endLength) {
            ToastUtil.show(message)
            return true
        }
        return false
    }

    fun checkStringEmpty(checkStr: String?, messageResId: Int): Boolean {
        if (TextUtils.isEmpty(checkStr)) {
            ToastUtil.show(messageResId)
            return true
        }
        return false
    }

    fun checkStringEmpty(checkStr: String?, message: String): Boolean {
        if (TextUtils.isEmpty(checkStr)) {
            ToastUtil.show(message)
            return true
        }
        return false
    }
}
