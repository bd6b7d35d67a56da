/*
 * Provides stream helpers: closing quietly, reading a whole stream into bytes or text, reading a
 * fixed slice, writing a string, copying, and deleting files recursively. They differ in who
 * closes what: readBytes(stream), readStr and copy close the input they are given, while readBytes
 * with skip, writeStr and the output of copy stay open for the caller.
 */
package com.renneza.echo.utils

import android.database.Cursor
import android.text.TextUtils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter

object IOUtil {

    /**
     * A failure from close is caught and passed to LogUtil.e with the throwable's message as the
     * tag, so callers in finally blocks never see it.
     */
    fun closeQuietly(closeable: Closeable?) {
        if (closeable == null) return

        try {
            closeable.close()
        } catch (throwable: Throwable) {
            LogUtil.e(throwable.message, throwable)
        }

    }

    fun closeQuietly(cursor: Cursor?) {
        if (cursor == null) return

        try {
            cursor.close()
        } catch (throwable: Throwable) {
            LogUtil.e(throwable.message, throwable)
        }

    }

    @Throws(IOException::class)
    fun readBytes(inputStream: InputStream): ByteArray {
        var input = inputStream
        if (input !is BufferedInputStream) {
            input = BufferedInputStream(input)
        }

        val out = ByteArrayOutputStream()

        try {
            // use closes the buffered wrapper, and that closes the caller's stream too; out is
            // closed in finally only after toByteArray has taken its copy.
            input.use { input ->
                val buffer = ByteArray(1024)
                var read = input.read(buffer)
                while (read != -1) {
                    out.write(buffer, 0, read)
                    read = input.read(buffer)
                }
            }

            return out.toByteArray()
        } finally {
            closeQuietly(out)
        }
    }

    @Throws(IOException::class)
    fun readBytes(inputStream: InputStream, skip: Long, size: Int): ByteArray {
        var skip = skip
        // A single skip may move fewer bytes than asked, so the loop retries on the remainder:
        // asking 10, a first skip of 6 leaves 4, then skipping 4 leaves 0. A skip that returns 0
        // ends the loop even if bytes remain.
        if (skip > 0) {
            // the stream stays open, it is read below
            var skipped = inputStream.skip(skip)
            while (skip > 0 && skipped > 0) {
                skip -= skipped
                skipped = inputStream.skip(skip)
            }
        }

        val bytes = ByteArray(size)

        // Reads exactly size single bytes and does not close the stream. A stream that ends first
        // throws EOFException.
        for (index in 0 until size) {
            val read = inputStream.read()
            if (read == -1) throw EOFException()
            bytes[index] = read.toByte()
        }

        return bytes
    }

    @JvmOverloads
    @Throws(IOException::class)
    fun readStr(`in`: InputStream,
                charset: String = "UTF-8"): String {
        var charset = charset
        // An empty charset falls back to UTF-8; an unknown name makes InputStreamReader throw
        // UnsupportedEncodingException.
        if (TextUtils.isEmpty(charset)) charset = "UTF-8"

        val bufferedIn = if (`in` is BufferedInputStream) `in` else BufferedInputStream(`in`)

        val reader = InputStreamReader(bufferedIn, charset)
        val strBuilder = StringBuilder()
        val buffer = CharArray(1024)
        reader.use { reader ->
            var readCount = reader.read(buffer)
            // Reading stops at -1, and closing the reader afterwards closes the caller's stream as
            // well.
            while (readCount >= 0) {
                strBuilder.append(buffer, 0, readCount)
                readCount = reader.read(buffer)
            }
        }
        return strBuilder.toString()
    }

    @JvmOverloads
    @Throws(IOException::class)
    fun writeStr(out: OutputStream, str: String, charset: String = "UTF-8") {
        var charset = charset
        if (TextUtils.isEmpty(charset)) charset = "UTF-8"
        // The writer is flushed but not closed, because closing it would also close out.
        val writer = OutputStreamWriter(out, charset)
        writer.write(str)
        writer.flush()
    }

    @Throws(IOException::class)
    fun copy(input: InputStream, out: OutputStream) {
        val innerIn = if (input is BufferedInputStream) input else BufferedInputStream(input)
        val innerOut = if (out is BufferedOutputStream) out else BufferedOutputStream(out)
        val data = ByteArray(1024)
        // Only the input is closed by use; the flush after the loop pushes bytes held by a
        // wrapping BufferedOutputStream into out, which stays open.
        innerIn.use { innerIn ->
            var read = innerIn.read(data)
            while (read != -1) {
                innerOut.write(data, 0, read)
                read = innerIn.read(data)
            }
        }
        innerOut.flush()
    }

    fun deleteFileOrDir(path: File?): Boolean {
        // A null or missing path already counts as deleted and returns true.
        if (path == null || !path.exists()) return true

        return if (path.isFile) {
            path.delete()
        } else {
            // Children go first because a directory must be empty before it can be deleted. Their
            // results are ignored, so a child that remains makes the final delete return false; if
            // listFiles returns null, that delete is attempted directly.
            path.listFiles()?.forEach {
                deleteFileOrDir(it)
            }
            path.delete()
        }
    }

}
