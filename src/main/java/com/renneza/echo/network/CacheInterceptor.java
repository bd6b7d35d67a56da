/*
 * Serves GET requests from files on disk before they reach the network. The request URL is hashed
 * into a file name: a ".0" file in the cache directory supplies the status line and headers, and a
 * ".1" file supplies the body. intercept calls getCacheResponse, which uses md5Hex for the name
 * and readCacheResponseHeaders to fill a Response.Builder, then attaches a body stream. When the
 * method is not GET, no header file exists, or MD5 is unavailable, the request goes on down the
 * chain unchanged.
 */
package com.renneza.echo.network;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealResponseBody;

import okio.GzipSource;
import okio.Okio;
import okio.Source;

public final class CacheInterceptor implements Interceptor {

  /**
   * The header and body files are looked up under this directory; it is the only state the
   * interceptor keeps.
   */
  private final String mCacheDir;

  public CacheInterceptor(String cacheDir) {
    mCacheDir = cacheDir;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    Response response;

    // Only GET is looked up; every other method goes straight to chain.proceed.
    if (request.method().equalsIgnoreCase("GET")) {
      try {
        response = getCacheResponse(request);
      } catch (NoSuchAlgorithmException e) {
        response = null;
        e.printStackTrace();
      }
      // A cached hit returns without calling chain.proceed, so later interceptors and the network
      // are skipped.
      if (response != null) {
        return response;
      }
    }

    return chain.proceed(request);
  }

  private Response getCacheResponse(Request request) throws IOException, NoSuchAlgorithmException {
    Response cacheResponse = null;

    // Both files share the hex name of the full URL string, query included; getBytes uses the
    // platform default charset.
    String fileName = md5Hex(request.url().url().toString().getBytes());
    File cacheHeadersFile = new File(new File(mCacheDir), fileName + ".0");

    if (cacheHeadersFile.exists()) {
      Response.Builder cachedResponseBuilder = new Response.Builder();
      cachedResponseBuilder.request(request);
      readCacheResponseHeaders(cacheHeadersFile, cachedResponseBuilder);
      cacheResponse = cachedResponseBuilder.build();
    }

    // Once the header file exists the body file must exist too, because Okio.source throws on a
    // missing file and the IOException leaves intercept.
    if (cacheResponse != null) {
      File cachedResponseBody = new File(new File(mCacheDir), fileName + ".1");
      Source cachedSoucre;

      String gzipValue = cacheResponse.header("Content-Encoding");
      // With gzip encoding the stored bytes are decompressed as they are read.
      if (!"gzip".equalsIgnoreCase(gzipValue)) {
        cachedSoucre = Okio.source(cachedResponseBody);
      } else {
        cachedSoucre = new GzipSource(Okio.source(cachedResponseBody));
      }

      // A missing or non-numeric Content-Length leaves the length at 0.
      long contentLength = 0;
      try {
        String contentLenghtStr = cacheResponse.header("Content-Length");
        if (contentLenghtStr != null) {
          contentLength = Long.parseLong(contentLenghtStr);
        }
      } catch (NumberFormatException e) {
        // nothing to do
      }
      RealResponseBody body = new RealResponseBody(cacheResponse.header("Content-Type"), contentLength, Okio.buffer(cachedSoucre));
      cacheResponse = cacheResponse.newBuilder().body(body).build();
    }

    return cacheResponse;
  }

  /**
   * 处理缓存到文件中的响应头
   *
   * @param cacheHeaderFile 存储响应头的文件
   * @param builder         cache response builder
   * @throws IOException io exception
   */
  private void readCacheResponseHeaders(File cacheHeaderFile, Response.Builder builder) throws IOException {
    BufferedReader reader = null;
    try {
      reader = new BufferedReader(new InputStreamReader(new FileInputStream(cacheHeaderFile)));
      String line;
      boolean statLineParsed = false;
      boolean allHeadersParsed = false;

      // The expected layout is a status line, then a line holding a non-zero number, then one
      // "Name: value" line per header. For example, "HTTP/1.1 200 OK" sets code 200 and message
      // "OK", a following "3" switches to header mode, and "Content-Type: text/html" adds that
      // header with its value trimmed. Lines before the status line are ignored. Without a status
      // line no protocol or message is set, so build() in getCacheResponse throws.
      while ((line = reader.readLine()) != null) {
        if (allHeadersParsed) {
          int separatorIndex = line.indexOf(":");
          String name = line.substring(0, separatorIndex);
          String value = line.substring(separatorIndex + 1).trim();
          builder.addHeader(name, value);
        }

        int httpCode = 0;
        try {
          httpCode = Integer.parseInt(line);
        } catch (NumberFormatException e) {
        } // first line with http code, nothing to do now
        if (statLineParsed && httpCode != 0) {
          allHeadersParsed = true;
          continue;
        }

        if (line.startsWith("HTTP/1.1")) {
          String[] statLineParts = line.split(" ");
          httpCode = Integer.valueOf(statLineParts[1]);
          builder.protocol(Protocol.HTTP_1_1);
          // Only the third space-separated token is kept, so "HTTP/1.1 404 Not Found" gives the
          // message "Not".
          builder.message(statLineParts[2]);
          builder.code(httpCode);
          statLineParsed = httpCode != 0;
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (null != reader)
        reader.close();
    }
  }

  public String md5Hex(byte[] bytes) throws NoSuchAlgorithmException {
    MessageDigest messageDigest;
    messageDigest = MessageDigest.getInstance("md5");
    byte[] digest = messageDigest.digest(bytes);

    StringBuilder md5Build = new StringBuilder();
    for (byte b : digest) {
      // A negative byte sign-extends to eight digits, so -1 gives "ffffffff", and the substring
      // keeps the last two, "ff".
      String shaHex = Integer.toHexString(b);
      if (shaHex.length() > 2) {
        shaHex = shaHex.substring(6, 8);
      }
      md5Build.append(shaHex);
    }
    return md5Build.toString();
  }
}
