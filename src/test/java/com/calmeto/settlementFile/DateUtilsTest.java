/*
 * Tests that DateUtils formats and parses in Shanghai time whatever the JVM default zone is. The
 * class-level setup switches that default to New York for the whole test class and restores it
 * afterwards. It also checks that null or empty text parses to null while unparsable text throws
 * ParseException. A last test runs two threads that format with different patterns at the same
 * time, and each must get its own pattern's output every time.
 */
package com.calmeto.settlementFile;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.text.ParseException;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class DateUtilsTest {

    private static TimeZone defaultZone;

    // 【 JVM 默认时区不是上海时，结果仍按上海时间 】
    @BeforeClass
    public static void useAnotherDefaultZone() {
        defaultZone = TimeZone.getDefault();
        // New York is behind UTC while Shanghai is UTC+8, so epoch 0 would read 1969-12-31 19:00
        // if the default zone leaked in, instead of the expected 1970-01-01 08:00.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
    }

    @AfterClass
    public static void restoreDefaultZone() {
        // Restores the zone so later test classes in the same JVM are unaffected.
        TimeZone.setDefault(defaultZone);
    }

    @Test
    public void formatsInShanghaiTime() {
        // 1970-01-01 00:00:00 UTC is 08:00:00 in Shanghai.
        assertEquals("19700101", DateUtils.normDateFormat(new Date(0)));
        assertEquals("080000", DateUtils.normTimeFormat(new Date(0)));
        assertEquals("1970-01-01 08:00", DateUtils.format(0L, "yyyy-MM-dd HH:mm"));
    }

    @Test
    public void parsesInShanghaiTime() throws ParseException {
        // Parsing the Shanghai local time 08:00 on 1970-01-01 must give epoch 0, the inverse of
        // the formatting test.
        assertEquals(new Date(0), DateUtils.format("19700101080000", "yyyyMMddHHmmss"));
        assertEquals("20261212", DateUtils.normDateFormat("2026-12-12", "yyyy-MM-dd"));
    }

    @Test
    public void parsingNullEmptyOrBadText() throws ParseException {
        assertNull(DateUtils.format((String) null, "yyyyMMdd"));
        // Empty text also yields null, whereas non-empty text that does not match the pattern
        // throws.
        assertNull(DateUtils.format("", "yyyyMMdd"));
        assertThrows(ParseException.class, () -> DateUtils.format("not a date", "yyyyMMdd"));
    }

    // 【 两个线程同时用不同格式输出，各自得到自己的格式 】
    @Test
    public void formatsFromTwoThreadsAtOnce() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(2);
        try {
            Future<Boolean> dates = pool.submit(() -> formatsEachTime("yyyyMMdd", "19700101"));
            // The two tasks use different patterns, so any formatter state shared between threads
            // would show up as one thread seeing the other's output.
            Future<Boolean> times = pool.submit(() -> formatsEachTime("HHmmss", "080000"));
            assertTrue(dates.get());
            assertTrue(times.get());
        } finally {
            pool.shutdown();
        }
    }

    private static boolean formatsEachTime(String pattern, String expected) {
        // 20000 repetitions per thread give the two tasks time to overlap; the loop stops at the
        // first mismatch and reports false.
        for (int i = 0; i < 20000; i++) {
            if (!expected.equals(DateUtils.format(0L, pattern))) {
                return false;
            }
        }
        return true;
    }
}
