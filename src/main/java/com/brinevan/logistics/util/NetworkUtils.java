/*
 * Fetches text or bytes from a URL with blocking java.net calls, so callers must run it off the
 * Android main thread. Each public method catches its own exceptions, prints them and signals
 * failure by return value rather than throwing: the first text method returns null, the second
 * returns an empty string, and the byte method returns null. The byte download uses
 * readInputStream to gather the whole body into memory.
 */
package com.brinevan.logistics.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class NetworkUtils {

    /**
     * Returns only the first line of the response; an empty body gives null, the same value as a
     * failure.
     */
    public static String getJsonFromNetworkFile(String url) {
        try {
            String data;
            URL address = new URL(url);
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(address.openStream()));
            try {
                if((data=in.readLine())!=null) {
                    return data;
                }
            } finally {
                // Closing in finally releases the stream both when the line is returned and when
                // readLine throws.
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //GET请求地址获取数据抓取网页中的数据
    public static String getJsonFromNetworkFile2(String urlPath){
        String result = "";
        try {
            URL url = new URL(urlPath);
            //使用openConnection打开连接
            URLConnection conn = url.openConnection();
            //使用该connect方法建立与URL引用的远程对象的实际连接。
            //连接属性的设置在其连接之前就已经完成。
            conn.connect();
            // Only an HTTP 200 response is read; any other status prints a message and leaves
            // result as the empty string.
            int code = ((HttpURLConnection) conn).getResponseCode();
            if(code == HttpURLConnection.HTTP_OK){
                //使用getInputStream得到输入流，将其封装到InputStreamReader，处理字符流
                InputStreamReader isr = new InputStreamReader(conn.getInputStream(), "UTF-8");
                //将内容存入字符缓存流中
                BufferedReader br = new BufferedReader(isr);
                try {
                    StringBuffer sb = new StringBuffer();
                    String data = br.readLine();
                    while(data != null){
                        sb.append(data);
                        // Each line break is replaced by one space, so a body "a\nb" becomes "a b
                        // " with a trailing space.
                        sb.append(" ");
                        data = br.readLine();
                    }
                    result = sb.toString();
                } finally {
                    br.close();
                }
            } else {
                System.out.print("无法连接到");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据URL获取图片数据,返回的是图片的字节流，
     * 通过BitmapFactory的decodeByteArray方法将字节流解码为BitMap对象,转换图片
     *
     * @param url
     * @return 图片的字节数组，失败时为null
     */
    public static byte[] getByteFromNetWorkFile(String url) {
        byte[] data = null;
        try {
            URL imgUrl = new URL(url);
            // 打开连接
            HttpURLConnection conn = (HttpURLConnection) imgUrl.openConnection();
            // 设置请求方式
            conn.setRequestMethod("GET");
            // A five-second limit applies to connecting only; no read timeout is set.
            conn.setConnectTimeout(5 * 1000);
            // 获得图片的数据
            InputStream inStream = conn.getInputStream();
            try {
                data = readInputStream(inStream);
            } finally {
                inStream.close();
            }
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies the stream in 1 KB chunks until read returns -1, so the whole body is held in memory
     * before toByteArray copies it out.
     */
    private static byte[] readInputStream(InputStream inStream) throws Exception {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int len = 0;
        byte[] buffer = new byte[1024];
        // 将数据存到数组里面
        while ((len = inStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, len);
        }
        inStream.close();
        return outputStream.toByteArray();
    }
}
