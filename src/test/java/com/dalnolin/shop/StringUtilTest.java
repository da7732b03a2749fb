/*
 * Pins StringUtil's rounding, splitting, mobile checks and small text helpers to fixed inputs.
 */
package com.dalnolin.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalnolin.shop.utils.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {

    @Test
    public void roundsNumbers() {
        // Rounds to two places: 3.146 goes up to 3.15 and 2.344 down to 2.34, and the delta of 0
        // demands the exact double.
        assertEquals(3.15, StringUtil.formatDouble4(3.146), 0);
        assertEquals(2.34, StringUtil.formatDouble4(2.344), 0);
        // Rounds to seven decimals: the eighth decimal, 9, rounds 1.2345678 up to 1.2345679.
        assertEquals("1.2345679", StringUtil.formatDecimal7("1.23456789"));
    }

    @Test
    public void splitsAroundSymbols() {
        assertEquals("c.png", StringUtil.getLastIndexInSymbol("a/b/c.png"));
        assertEquals("txt", StringUtil.getLastIndexInSymbol("a.b.txt", "."));
        assertEquals("key", StringUtil.getIndexInSymbol("key=value", "="));
        // When the symbol is absent, getIndexInSymbol returns the whole string.
        assertEquals("plain", StringUtil.getIndexInSymbol("plain", "="));
        assertEquals(Arrays.asList("a", "b", "c"), StringUtil.getAllInSymbol("a,b,c"));
        // Here "_" splits as well as the given "+".
        assertEquals(Arrays.asList("x", "y", "z"), StringUtil.getAllInSymbol("x+y_z", "+"));
        assertEquals(Collections.emptyList(), StringUtil.getAllInSymbol("", "+"));
        // getAllInSymbol1 takes a regex, hence the escaped bar.
        assertEquals(Arrays.asList("1", "2"), StringUtil.getAllInSymbol1("1|2", "\\|"));
        assertEquals(Arrays.asList("[a]b", "[c]"), StringUtil.getInSymbol("[a]b\nmore[c]"));
    }

    @Test
    public void checksAndMasksMobiles() {
        assertTrue(StringUtil.isMobileNO("13812345678"));
        assertFalse(StringUtil.isMobileNO("12812345678"));
        // Masking keeps the first three and last three digits, and an invalid number comes back
        // unchanged.
        assertEquals("138*****678", StringUtil.mobile("13812345678"));
        assertEquals("12812345678", StringUtil.mobile("12812345678"));
    }

    @Test
    public void groupsStripsCountsAndEscapes() {
        assertEquals(Arrays.asList("abc", "def", "g"), StringUtil.getStrList("abcdefg", 3));
        assertEquals("abc", StringUtil.removeBlanks(" a\tb\nc\r "));
        // Counts two per Chinese character and one per ASCII letter, so 1 + 1 + 2 + 2 = 6.
        assertEquals(6, StringUtil.counterChars("ab中文"));
        assertEquals(0, StringUtil.counterChars(""));
        assertEquals("\\u0041\\u4e2d", StringUtil.string2Unicode("A中"));
    }
}
