/*
 * Computes a file's MD5 digest as lowercase hex. The file is read in 8 KB chunks, so it is never
 * loaded whole.
 */
package com.brinevan.logistics.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件摘要工具
 */
public class HashUtil {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * 计算文件内容的 MD5（32 位小写十六进制）；文件读不了时返回 null
     */
    public static String getMD5String(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            byte[] bytes = digest.digest();
            char[] out = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                // The mask removes the sign extension of the signed byte. Byte 0xA3 is -93, and
                // shifting gives -6; masking that gives 0xA, so 'a'. The low nibble 3 then gives
                // "a3".
                out[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX[bytes[i] & 0x0f];
            }
            return new String(out);
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
