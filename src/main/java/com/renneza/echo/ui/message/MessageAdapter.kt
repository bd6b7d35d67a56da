/*
 * Binds PushInfo rows to message items, with the push type choosing the label and avatar. Each row
 * also shows the title and addTime formatted as HH:mm. Taps on the delete and content views are
 * registered on every bind and passed to the item-child listener set by the host screen.
 */
package com.renneza.echo.ui.message

import android.net.Uri
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renneza.echo.R
import com.renneza.echo.core.AppConfig
import com.renneza.echo.core.api.TypeContract
import com.renneza.echo.core.bean.PushContent
import com.renneza.echo.core.bean.PushInfo
import com.renneza.echo.utils.DateStampUtils
import com.renneza.echo.utils.ImageUtil

class MessageAdapter(data: MutableList<PushInfo>) : BaseQuickAdapter<PushInfo, BaseViewHolder>(R.layout.item_message, data) {

    override fun convert(helper: BaseViewHolder, item: PushInfo) {
        // Registered on every bind so that taps on each row's delete and content views report that
        // row's position.
        helper.addOnClickListener(R.id.message_delete_tv)
                .addOnClickListener(R.id.content)

        val avatarIv = helper.getView<ImageView>(R.id.message_avatar_iv)
        val pushContent: PushContent? = item.pushContent
        val pushType = item.type
        // AD_PUSH uses the ad label and pushContent.headImgUrl when it is present, or the system
        // icon otherwise. Login and lost-device pushes share the system label and icon. Alarm
        // pushes use the warning icon. Any other type gets an empty label, and its avatar is left
        // as the recycled view last showed it.
        val pushTypeName: String = when (pushType) {
            TypeContract.PushType.AD_PUSH -> {
                val content = mContext.getString(R.string.ad_message)
                val headImgUrl = pushContent?.headImgUrl
                if (headImgUrl != null) {
                    // URLs that start with AppConfig.DEFAULT_ASSET_PATH pass through Uri.parse and
                    // back to a string, while other URLs are used as given.
                    val imageUrl = if (headImgUrl.startsWith(AppConfig.DEFAULT_ASSET_PATH)) {
                        Uri.parse(headImgUrl).toString()
                    } else {
                        headImgUrl
                    }
                    ImageUtil.loadRoundImage(mContext, avatarIv, imageUrl, -1)
                } else {
                    avatarIv.setImageResource(R.mipmap.message_ic_systemmessage)
                }
                content
            }
            TypeContract.PushType.LOSE_DEVICE_PUSH, TypeContract.PushType.LOGIN_PUSH -> {
                val typeName = mContext.getString(R.string.system_message)
                avatarIv.setImageResource(R.mipmap.message_ic_systemmessage)
                typeName
            }
            TypeContract.PushType.ALARM_PUSH -> {
                val typeName = mContext.getString(R.string.alarm_message)
                avatarIv.setImageResource(R.mipmap.message_ic_warning)
                typeName
            }
            else -> ""
        }

        // formatGMTUnixTime gets the pattern HH:mm, so only the hour and minute of addTime are
        // shown.
        helper.setText(R.id.message_type_tv, pushTypeName)
                .setText(R.id.message_content_tv, item.title)
                .setText(R.id.message_add_time_tv, DateStampUtils.formatGMTUnixTime(item.addTime, "HH:mm"))
    }
}
