/*
 * Checks DateFormatUtil's string and date helpers against one fixed instant given as seconds since
 * the epoch, with the default time zone pinned so local-time output is stable.
 */
package cn.com.dravolio.chinesecinema.util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DateFormatUtilTest {
    private TimeZone saved;

    @Before
    public void setUp() {
        // The default zone is JVM-wide, so it is saved here and restored in tearDown to keep other
        // tests unaffected.
        saved = TimeZone.getDefault();
        // UTC+8 with no daylight saving, so 02:40 UTC prints as 10:40 on the same day.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void formatsServerSecondsInLocalTime() {
        // 1500000000 s is 2017-07-14 02:40:00 UTC, a Friday
        assertEquals("2017-07-14 10:40", DateFormatUtil.formatTimestamp("1500000000"));
        assertEquals("2017.07.14", DateFormatUtil.formatTimeTen("1500000000", "yyyy.MM.dd"));
        Date date = new Date(1500000000L * 1000);
        assertEquals("2017-07-14 10:40:00", DateFormatUtil.getDateTimeStr(date));
        assertEquals("星期五", DateFormatUtil.getDayOfWeek(date));
        // The second date is 3 * 86400 s later, and the distance is expected in whole days, 3.
        assertEquals(3, DateFormatUtil.getTimeDistance(date, new Date((1500000000L + 3 * 86400) * 1000)));
    }
}
