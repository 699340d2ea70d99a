/*
 * Tells whether a moment falls strictly between 08:30:00 and 22:00:00 of its own calendar day in
 * the default time zone.
 */
package com.brinevan.logistics.util;

import java.util.Calendar;
import java.util.Date;

public class TimeBetweenUtils {

    //获取是否在8点30到22点之间
    public static boolean isBetween(Date startTime) {
        Calendar c = Calendar.getInstance();
        c.setTime(startTime);
        // This snapshot is taken before the set calls below change c, which is then reused to
        // build both bounds.
        Date _startTime = c.getTime();

        c.set(Calendar.HOUR_OF_DAY, 8);
        c.set(Calendar.MINUTE, 30);
        c.set(Calendar.SECOND, 0);
        Date begin = c.getTime();

        c.set(Calendar.HOUR_OF_DAY, 22);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        Date end = c.getTime();

        // Both bounds are exclusive, and their milliseconds are copied from startTime, so any
        // instant within the second 08:30:00 or 22:00:00 returns false.
        return (_startTime.after(begin)) && (_startTime.before(end));
    }

}
