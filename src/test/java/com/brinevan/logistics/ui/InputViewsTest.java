/*
 * Checks custom input widgets hosted in a bare Activity, built anew for each test instance.
 * Characters are appended one at a time, so each widget's text watcher runs once per keystroke, as
 * it would during typing. Expected values are read back from the widget text or from counts kept
 * by listeners.
 */
package com.brinevan.logistics.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The bank card field and the SMS code boxes of the card and registration forms. */
@RunWith(RobolectricTestRunner.class)
public class InputViewsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void bankCardNumberIsGroupedByFourAndReadBackWithoutSpaces() {
        DividerEditText et = new DividerEditText(activity);
        // Nineteen digits, grouped 4-4-4-4-3 with a space between the groups.
        for (char c : "6222020200112233445".toCharArray()) {
            et.getText().append(c);
        }
        assertEquals("6222 0202 0011 2233 445", et.getText().toString());
        // what the forms send
        assertEquals("6222020200112233445", et.getText().toString().replaceAll(" ", ""));

        // Removing the last four characters takes away " 445", the space and the three digits,
        // leaving four full groups with no trailing space.
        et.getText().delete(et.getText().length() - 4, et.getText().length());
        assertEquals("6222 0202 0011 2233", et.getText().toString());
    }

    @Test
    public void codeViewReportsCompleteCodeOnce() {
        VerificationCodeInputView view = new VerificationCodeInputView(activity);
        final List<String> completed = new ArrayList<>();
        // A one-element array is used for the counter because the anonymous class can only capture
        // effectively final locals.
        final int[] inputs = {0};
        view.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onInput() {
                inputs[0]++;
            }

            @Override
            public void onComplete(String code) {
                completed.add(code);
            }
        });
        // Seven digits go into a six-digit code. The first five each call onInput, the sixth calls
        // onComplete with "123456", and the seventh triggers neither.
        for (char c : "1234567".toCharArray()) {
            view.getEditText().getText().append(c);
        }
        assertEquals(5, inputs[0]);
        assertEquals(1, completed.size());
        assertEquals("123456", completed.get(0));
    }

    @Test
    public void dateTimePickerWritesTheChosenTimeInTheFieldsFormat() {
        android.widget.EditText arrive = new android.widget.EditText(activity);
        // Confirming without a change writes the initial time back in the same yyyy-MM-dd HH:mm
        // pattern; idle runs work the dialog posted to the main looper.
        android.app.AlertDialog dialog = new DateTimePickDialogUtilSpecial(activity, "2024-12-17 08:30", "2").dateTimePicKDialog(arrive);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("2024-12-17 08:30", arrive.getText().toString());

        android.widget.EditText loadDate = new android.widget.EditText(activity);
        // The date-only picker writes yyyy-MM-dd back in the same way.
        dialog = new DateTimePickDialogUtilYearNew(activity, "2024-12-18", "2").dateTimePicKDialog(loadDate);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("2024-12-18", loadDate.getText().toString());
    }

    @Test
    public void tipsWatcherClearsTheErrorOnceTyped() {
        android.widget.EditText et = new android.widget.EditText(activity);
        et.addTextChangedListener(new TipsTextWatcher(et));
        et.setError("请输入车宽");
        // Typing into the field lets the watcher clear the error that was set before.
        et.setText("2.5");
        assertNull(et.getError());
    }
}
