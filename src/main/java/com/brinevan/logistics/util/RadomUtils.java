/*
 * Builds a random hex name made of hyphen-separated groups, for use as an image file name.
 */
package com.brinevan.logistics.util;

import java.util.Random;

public class RadomUtils {

    public static String getImageFileName() {
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        // nextInt(65535) yields 0 to 65534 and toHexString adds no zero padding, so each piece has
        // one to four hex digits and the total length varies.
        sb.append(Integer.toHexString(random.nextInt(65535)) + Integer.toHexString(random.nextInt(65535)));
        sb.append("-" + Integer.toHexString(random.nextInt(65535)));
        sb.append("-" + Integer.toHexString(random.nextInt(65535)));
        sb.append("-" + Integer.toHexString(random.nextInt(65535)) + Integer.toHexString(random.nextInt(65535)) + Integer.toHexString(random.nextInt(65535)));
        return sb.toString();
    }

}
