/*
 * Declares Bluetooth command byte pairs for the call and call function, plus a reader for the bell
 * flag.
 */
package com.renneza.echo.core.bean

/**
 * 功能：蓝牙命令
 */

val BELL_ON = 0x01

/**
 * 开启语音提醒
 * 关闭语音提醒
 * 开启防丢失功能
 * 关闭防丢失功能
 */

val START_CALL = byteArrayOf(0xf2.toByte(), 0xb0.toByte())
val STOP_CALL = byteArrayOf(0xf2.toByte(), 0xb1.toByte())
val ENABLE_CALL_FUNCTION = byteArrayOf(0xf2.toByte(), 0xa0.toByte())
val DISABLE_CALL_FUNCTION = byteArrayOf(0xf2.toByte(), 0xa1.toByte())

val STATUS = 0xf4.toByte()

/**
 * The array needs at least four bytes; the result is true when the fourth byte equals BELL_ON.
 */
fun getBellStatus(data: ByteArray) = data[3] == BELL_ON.toByte()
