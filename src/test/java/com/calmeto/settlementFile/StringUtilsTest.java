/*
 * Tests the fixed-width field encoders of StringUtils. Numeric fields are left-padded with zeros
 * and character fields right-padded with spaces, each followed by '|', and rows end with CRLF.
 * Width is counted in GBK bytes, and a value that does not fit throws FundInfException.
 */
package com.calmeto.settlementFile;

import com.calmeto.exception.FundInfException;
import org.junit.Test;

import java.nio.charset.Charset;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class StringUtilsTest {

    private static final Charset gbk = Charset.forName("GBK");

    @Test
    public void fieldsArePaddedAndSeparated() {
        assertArrayEquals("00042|".getBytes(), StringUtils.fixLengthInt("42", 5));
        assertArrayEquals("ab  |".getBytes(), StringUtils.fixLengthChar("ab", 4));
        assertArrayEquals("\r\n".getBytes(), StringUtils.rowEnd());
    }

    @Test
    public void chineseCharacterFillsTwoPositions() {
        // "基金" takes 4 GBK bytes, so a width of 5 leaves one space before the separator.
        assertArrayEquals("基金 |".getBytes(gbk), StringUtils.fixLengthChar("基金", 5));
    }

    @Test
    public void sourceThatDoesNotFitThrows() {
        assertThrows(FundInfException.class, () -> StringUtils.fixLengthInt("123456", 5));
        FundInfException e = assertThrows(FundInfException.class, () -> StringUtils.fixLengthChar("abcde", 4));
        assertTrue(e.getCause() instanceof IllegalArgumentException);
        // Two Chinese characters need 4 bytes, one more than the width of 3.
        assertThrows(FundInfException.class, () -> StringUtils.fixLengthChar("基金", 3));
    }
}
