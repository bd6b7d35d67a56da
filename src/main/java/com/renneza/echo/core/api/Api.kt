/*
 * Collects the relative endpoint paths that ApiService's @POST annotations point at, plus string
 * and integer codes sent in request fields. The paths are const val because annotation arguments
 * must be compile-time constants. They carry no leading slash, so Retrofit resolves them under the
 * base URL's path rather than the host root. The nested interfaces only act as namespaces for
 * companion-object values, which are plain val and so cannot appear inside annotations.
 */
package com.renneza.echo.core.api

class Api {
    companion object {

        const val REGISTER = "app/user/regist"

        /**
         * 登录
         */
        const val LOGIN = "app/user/login"


        /**
         * 退出登录
         */
        const val LOGOUT = "app/user/login/out"

        /**
         * 注销账户
         */
        const val DELETE_ACCOUNT = "app/user/account/logout"

        /**
         * 发送验证码
         */
        const val FETCH_CAPTCHA = "app/user/code"

        /**
         * 上传图片
         */
        const val UPLOAD_IMAGE = "app/sys/upload"

        /**
         * 完善个人信息
         */
        const val IMPROVE_PERSONINFO = "app/user/modify"

        /**
         * 绑定设备
         */
        const val BIND_DEVICE = "app/device/bind"

        /**
         * 解绑设备
         */
        const val UNBIND_DEVICE = "app/device/unbind"

        /**
         * 修改设备信息
         */
        const val MODIFY_DEVICE_INFO = "app/device/info/update"

        /**
         * 客户端意见反馈
         */
        const val FEEDBACK = "app/user/advice"

        /**
         * 修改密码
         */
        const val MODIFY_PASSWORD = "app/user/modify/pwd"

        /**
         * 原邮箱校验
         */
        const val VERIFY_EMAIL = "app/user/email/old"

        /**
         * 绑定新邮箱
         */
        const val BIND_EMAIL = "app/user/email/bind"

        /**
         * 上传手机推送token
         */
        const val UPLOAD_PUSH_DEVICE_TOKEN = "app/user/device/token/update"

        /**
         * 找回密码
         */
        const val FIND_PASSWORD = "app/user/reset/pwd"
        const val DEVICE_DISCONNTED = "app/device/break"
        const val MESSAGE_LIST = "app/message/list"
        const val UPDATE_APP = "app/version/info"
        const val UPDATE_FIREWARE = "app/firmware/info"
        const val LOSS_DEVICE = "app/device/lose"
        const val ENABLE_HELP_PLAN = "app/user/help"
        const val UPLOAD_HELP_PLAN_DATA = "app/device/lose/upload"
        const val THIRD_LOGIN = "app/user/third/register"
        const val THIRD_BIND = "app/user/third/bind"
        const val DEVICE_TYPE_LIST = "app/device/type/list"
        const val AGREEMENT_CONTENT = "app/sys/content"
        const val SPLASH = "app/ad/find"

        /**
         * Result codes are strings, so any check against them must use string equality; an integer
         * such as 0 never equals CODE_SUCCESS.
         */
        const val CODE_SUCCESS = "0"
        const val TOKEN_INVALID = "66"
    }

    interface AgreementKeyWord {
        companion object {
            val PRIVACY = "privacy"
            val HELP = "help"
            val ORIGINAL = "original"
        }
    }

    /**
     * Here "0" means enabled and "1" disabled, the reverse of a usual boolean flag, so pass the
     * named constant rather than a guessed digit.
     */
    interface HelpPlanStatus {
        companion object {
            val ENABLE = "0"
            val DISABLE = "1"
        }
    }

    interface EmailType {
        companion object {
            val REGISTER = "0"
            val FIND_PASSWORD = "1"
            val VERIFY_OLD_EMAIL = "2"
            val BIND_NEW_EMAIL = "3"
        }
    }

    interface ThirdType {
        companion object {
            val LOGIN_WECHAT = "1"
            val LOGIN_FACEBOOK = "2"
        }
    }

    /**
     * SPLASH is the default type argument of ApiService.splashPage, so calling it with no argument
     * requests that ad type.
     */
    interface AdType {
        companion object {
            val SPLASH = "1"
            val BUY = "2"
            val SYSTEM = "3"
        }
    }

    /**
     * Unlike the other groups these are Int values, matching the Int type parameter of
     * ApiService.lossDevice.
     */
    interface LossType {
        companion object {
            val LOSS = 1
            val CANCEL_LOSS = 2
        }
    }
}
