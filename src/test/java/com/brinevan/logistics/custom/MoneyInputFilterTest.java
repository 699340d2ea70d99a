/*
 * Builds an EditText whose only filter is a MoneyInputFilter with the given decimal count and
 * maximum, then types one character at a time at the end, so each keystroke passes the filter on
 * its own. The expected strings show which keystrokes the filter drops.
 */
package com.brinevan.logistics.custom;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The weight/amount fields of the vehicle forms: 3 decimals, at most 999.999. */
@RunWith(RobolectricTestRunner.class)
public class MoneyInputFilterTest {

    private EditText field(int decimals, double max) {
        MoneyInputFilter filter = new MoneyInputFilter();
        filter.setDecimalLength(decimals);
        filter.setMaxValue(max);
        EditText et = new EditText(RuntimeEnvironment.getApplication());
        et.setFilters(new InputFilter[]{filter});
        return et;
    }

    private static String type(EditText et, String keys) {
        for (char c : keys.toCharArray()) {
            // A refused character leaves the text as it was, and typing goes on with the next key.
            et.getText().insert(et.getText().length(), String.valueOf(c));
        }
        return et.getText().toString();
    }

    @Test
    public void keepsDigitsUpToTheDecimalLength() {
        assertEquals("12.345", type(field(3, 999.999), "12.3456"));
        assertEquals("7.25", type(field(2, 999.99), "7.259"));
    }

    @Test
    public void refusesValuesAboveTheMaximum() {
        // The fourth 9 would make 9999, above 999.999, so it is dropped.
        assertEquals("999", type(field(3, 999.999), "9999"));
        // "10." is not above 10, so the point is kept, while the 5 would make 10.5 and is dropped.
        assertEquals("10.", type(field(2, 10), "10.5"));
    }

    @Test
    public void refusesLettersSecondPointLeadingPointAndLeadingZero() {
        assertEquals("1.5", type(field(2, 999.99), "1a.5.x"));
        assertEquals("", type(field(2, 999.99), "."));
        assertEquals("0.5", type(field(2, 999.99), "0.5"));
        // After a leading 0, only a point may follow, so the 1 is dropped.
        assertEquals("0", type(field(2, 999.99), "01"));
    }
}
