/*
 * Groups the string and integer codes used for device loss state, push payloads, connection
 * status, signal strength, media capture and yes/no flags. Each group sits in a companion object
 * of a nested interface that serves only as a namespace. Only Voice uses const val, so only its
 * values can appear in annotation arguments.
 */
package com.renneza.echo.core.api

interface TypeContract {

    interface DeviceLossStatus {
        companion object {
            val NO_LOSS = "0"
            val LOSS = "1"
        }
    }

    interface PushIsSuccess {
        companion object {
            val SUCCESS = "0"
            val FAILURE = "1"
        }
    }

    interface PushField {
        companion object {
            val ECHO_TYPE = "echo_type"
            val ECHO_CONTENT = "echo_content"
        }
    }

    interface PushType {
        companion object {
            val AD_PUSH = "100"
            val LOGIN_PUSH = "101"
            val LOSE_DEVICE_PUSH = "102"
            val ALARM_PUSH = "120"
        }
    }

    /**
     * As in Voice, "0" means yes and "1" means no.
     */
    interface Ad {
        companion object {
            val YES = "0"
            val NO = "1"
        }
    }

    interface Status {
        companion object {
            val DISCONNECTED = 1
            val CONNECTING = 2
            val CONNECTED = 3
        }
    }

    interface RSSI_LEVEL {
        companion object {
            val LOW = 1
            val MEDDIUM = 2
            val HIGHT = 3
        }
    }

    interface MediaType {
        companion object {
            val CAMERA = 1
            val RECORD = 2
        }
    }

    interface Voice {
        companion object {
            const val NO = "1"
            const val YES = "0"
        }
    }
}
