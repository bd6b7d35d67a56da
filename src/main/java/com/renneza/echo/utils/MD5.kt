/*
 * Computes MD5 digests of a file or a UTF-8 string and renders them as lowercase hex; a missing
 * MD5 algorithm is rethrown as RuntimeException.
 */
package com.renneza.echo.utils

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.channels.FileChannel
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object MD5 {

    private val hexDigits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

    fun toHexString(data: ByteArray?): String {
        if (data == null) {
            return ""
        }
        val sb = StringBuilder(data.size * 2)
        for (b in data) {
            // Each byte yields two characters, high nibble first, and the mask after the shift
            // drops sign bits. So byte -1 gives 15 twice and becomes "ff", and a 16-byte digest
            // becomes 32 characters.
            sb.append(hexDigits[b.toInt() ushr 4 and 0x0f])

            sb.append(hexDigits[b.toInt() and 0x0f])
        }
        return sb.toString()
    }


    @Throws(IOException::class)
    fun md5(file: File): String {
        var fis: FileInputStream? = null
        var fc: FileChannel? = null
        try {
            val md = MessageDigest.getInstance("MD5")
            fis = FileInputStream(file)
            fc = fis.channel
            // The whole file is mapped read-only and digested in one update, and FileChannel.map
            // rejects sizes above Integer.MAX_VALUE. Both fis and fc are closed quietly in
            // finally.
            val byteBuffer = fc.map(FileChannel.MapMode.READ_ONLY, 0, file.length())
            md.update(byteBuffer)
            val data = md.digest()
            return toHexString(data)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } finally {
            IOUtil.closeQuietly(fis)
            IOUtil.closeQuietly(fc)
        }
    }

    fun md5(string: String): String {
        try {
            val md = MessageDigest.getInstance("MD5")
            val data = md.digest(string.toByteArray(Charset.forName("UTF-8")))
            return toHexString(data)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException(e)
        }

    }
}
