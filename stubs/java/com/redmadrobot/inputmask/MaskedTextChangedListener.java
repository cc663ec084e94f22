package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands for input-mask-android's {@code MaskedTextChangedListener} (com.redmadrobot:input-mask-android,
 * not served here), with the members this app calls. It keeps an EditText's text in the shape of a mask
 * as the user types: {@code [0]} is a required digit, {@code [9]} an optional one, and any character
 * outside brackets is fixed: written by the mask, and skipped in the input when typed. Characters that
 * do not fit are dropped. Only bracketed digits make up the extracted value.
 */
public class MaskedTextChangedListener implements TextWatcher {

    /** Hears each formatted text: whether every required digit is there, the digits, the text. */
    public interface ValueListener {
        void onTextChanged(boolean maskFilled, String extractedValue, String formattedValue);
    }

    private static final int FIXED = 0;
    private static final int REQUIRED = 1;
    private static final int OPTIONAL = 2;

    private final List<int[]> mask = new ArrayList<>();
    private final EditText field;
    private final ValueListener valueListener;
    private boolean formatting;
    private int lengthBefore;

    public MaskedTextChangedListener(String format, EditText field, ValueListener valueListener) {
        this.field = field;
        this.valueListener = valueListener;
        boolean bracketed = false;
        for (char c : format.toCharArray()) {
            if (c == '[' || c == ']') {
                bracketed = c == '[';
            } else {
                // Here any bracketed character but 9 is a required digit; the library also has
                // letter and alphanumeric symbols, and braces.
                mask.add(new int[] {c, bracketed ? (c == '9' ? OPTIONAL : REQUIRED) : FIXED});
            }
        }
    }

    /** Puts [text] in the field, formatted; with [autocomplete], fixed characters after it are added. */
    public void setText(String text, Boolean autocomplete) {
        apply(text, autocomplete == null || autocomplete);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lengthBefore = s.length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!formatting) {
            apply(s.toString(), s.length() > lengthBefore);
        }
    }

    private void apply(String text, boolean autocomplete) {
        StringBuilder formatted = new StringBuilder();
        StringBuilder extracted = new StringBuilder();
        int next = 0;
        int position = 0;
        for (; position < mask.size(); position++) {
            char c = (char) mask.get(position)[0];
            if (mask.get(position)[1] == FIXED) {
                if (next < text.length()) {
                    if (text.charAt(next) == c) next++;
                } else if (!autocomplete) {
                    break;
                }
                formatted.append(c);
                continue;
            }
            while (next < text.length() && !Character.isDigit(text.charAt(next))) next++;
            if (next == text.length()) break;
            formatted.append(text.charAt(next));
            extracted.append(text.charAt(next++));
        }
        boolean filled = true;
        for (; position < mask.size(); position++) {
            if (mask.get(position)[1] == REQUIRED) filled = false;
        }
        String result = formatted.toString();
        if (!result.equals(field.getText().toString())) {
            formatting = true;
            field.setText(result);
            // The caret always goes to the end; the library keeps it at the edit.
            field.setSelection(result.length());
            formatting = false;
        }
        if (valueListener != null) {
            valueListener.onTextChanged(filled, extracted.toString(), result);
        }
    }
}
