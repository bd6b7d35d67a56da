/*
 * Names the string keys that components use to pass Intent extras, so that the sender and the
 * receiver agree on each name. Most constants are keys for single values such as a URL, a title, a
 * ring index or a play path. The last five hold command words rather than key names, and the file
 * does not tie any of them to a particular key.
 */
package com.renneza.echo.core

object AppExtra {

    /**
     * Key for a command sent to a media service, kept apart from the help plan command key below.
     */
    const val EXTRA_MEDIA_SERVICE_COMMAND = "extra_media_service_command"

    const val EXTRA_HELP_PLAN_SERVICE_COMMAND = "extra_help_plan_service_command"

    const val EXTRA_MEDIA_TYPE = "media_type"

    const val EXTRA_RING_SELECT_INDEX = "extra_ring_select_index"

    const val EXTRA_RING_SELECT_NAME = "extra_ring_select_name"

    const val EXTRA_ALARM_DEVICE_LIST = "extra_alarm_device_list"

    //预览图片
    const val EXTRA_PREVIEW_PHOTO_DATA = "preview_photo"
    const val EXTRA_PUSH_INFO = "extra_push_info"

    const val EXTRA_DIALOG_MODIFY_NAME_TEXT = "extra_modify_name_dialog_text"
    const val EXTRA_DIALOG_MODIFY_NAME_HINT = "extra_modify_name_dialog_hint"
    const val EXTRA_DIALOG_MODIFY_RIGHT_MENU = "extra_dialog_modify_right_menu"
    const val EXTRA_DIALOG_MODIFY_LEFT_MENU = "extra_dialog_modify_left_menu"

    const val EXTRA_PROTOCOL_TYPE = "protocol_type"

    const val EXTRA_PROTOCOL_TITLE = "protocol_title"

    const val EXTRA_WEB_URL = "web_url"

    const val EXTRA_WEB_TITLE = "web_title"

    const val EXTRA_IS_LOOP = "extra_is_loop"

    const val EXTRA_DISTRUB_CYCLE_TIME = "extra_distrub_cycle_time"

    const val EXTRA_PREVIEW_PHOTO_INDEX = "preview_index"

    const val EXTRA_PLAY_PATH = "extra_play_path"

    /**
     * Command words, not keys. The help plan values carry an extra_ prefix while the play values
     * do not, so a receiver must compare against these constants rather than the words.
     */
    const val START_PLAY_ALARM = "start_play_alarm"

    const val STOP_PLAY_ALARM = "stop_play_alarm"

    const val START_PLAY_RECORD = "start_play_record"

    const val START_HELP_PLAN="extra_start_help_plan"

    const val STOP_HELP_PLAN="extra_stop_help_plan"

}
