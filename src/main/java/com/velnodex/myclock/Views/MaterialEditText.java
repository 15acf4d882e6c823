/*
 * Builds a composite input field from the material_edit_text layout, made of an icon, a
 * TextInputLayout with its edit text, a coloured status line and a message line. The type passed
 * to the constructor picks the hint, the input settings and which validator checkError runs.
 * checkError runs on every text change and again when the field loses focus. It stores the last
 * shown outcome in the hasError field, which decides whether an error may appear while the user is
 * typing, and it colours the status line green or red. Static helpers check a phone number and
 * draw attention to any view.
 */
package com.velnodex.myclock.Views;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velnodex.myclock.R;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

public class MaterialEditText extends LinearLayout {

    /**
     * Type codes passed to the constructor. TYPE_NAME to TYPE_PHONE_NUMBER also index HINTS, so
     * their order must match that array.
     */
    public static final int TYPE_NAME = 0;
    public static final int TYPE_EMAIL = 1;
    public static final int TYPE_PASSWORD = 2;
    public static final int TYPE_PHONE_NUMBER = 3;
    public static final int TYPE_CUSTOM_TEXT = 4;

    private static final String NAME_ERROR = "\u0646\u0627\u0645 \u0648 \u0646\u0627\u0645 \u062e\u0627\u0646\u0648\u0627\u062f\u06af\u06cc \u0646\u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u062f \u062e\u0627\u0644\u06cc \u0628\u0627\u0634\u062f";
    private static final String EMAIL_ERROR = "\u0627\u06cc\u0645\u06cc\u0644 \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u200c\u0628\u0627\u0634\u062f";
    private static final String PASSWORD_ERROR = "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0628\u0627\u06cc\u062f \u062d\u062f\u0627\u0642\u0644 \u06f8 \u06a9\u0627\u0631\u0627\u06a9\u062a\u0631 \u062f\u0627\u0634\u062a\u0647 \u0628\u0627\u0634\u062f";
    private static final String PHONE_ERROR = "\u0641\u0631\u0645\u062a \u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 \u0635\u062d\u06cc\u062d \u0646\u06cc\u0633\u062a";
    /**
     * Appended after customName, so the message begins with the custom field's own label.
     */
    private static final String CUSTOM_TEXT_ERROR = " \u0646\u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u062f \u062e\u0627\u0644\u06cc \u0628\u0627\u0634\u062f";

    /**
     * Hints in type-code order. There is no entry for TYPE_CUSTOM_TEXT, whose hint comes from the
     * constructor argument instead.
     */
    private static final String[] HINTS = new String[]{"\u0646\u0627\u0645 \u0648 \u0646\u0627\u0645 \u062e\u0627\u0646\u0648\u0627\u062f\u06af\u06cc", "\u0627\u06cc\u0645\u06cc\u0644", "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631", "\u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646"};

    private TextInputEditText view;
    private View statusLine;
    private ImageView icon, passwordToggle;
    private TextView tvMessage;
    /**
     * Outcome last shown to the user: null until the first setSuccess or setError, then true or
     * false.
     */
    private Boolean hasError;
    private int type;

    private String customName;

    /**
     * iconResId must name a drawable. type must be one of the TYPE_ constants, because any value
     * other than TYPE_CUSTOM_TEXT indexes HINTS, and a value past the array throws.
     */
    public MaterialEditText(Context context, int iconResId, int type) {
        super(context);
        inflate(context, R.layout.material_edit_text, this);

        findViews();

        // The line stays hidden until the first validation result.
        statusLine.setVisibility(INVISIBLE);
        // Losing focus forces any error to show, even on a field that was never checked before.
        view.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) checkError(true);
        });
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passing false lets checkError hold back a new error while the user is still
                // typing.
                checkError(false);
            }
        });
        icon.setImageDrawable(ContextCompat.getDrawable(context, iconResId));

        this.type = type;
        if (type != TYPE_CUSTOM_TEXT) {
            TextInputLayout til = findViewById(R.id.mt_til);
            til.setHint(HINTS[type]);
        }

        if (type == TYPE_PHONE_NUMBER) {
            view.setInputType(InputType.TYPE_CLASS_NUMBER);
            view.setMaxEms(11);
        } else if (type == TYPE_PASSWORD) {
            view.setTransformationMethod(new PasswordTransformationMethod());
            passwordToggle = findViewById(R.id.mt_password_toggle);
            passwordToggle.setVisibility(VISIBLE);
            // Holds the toggle state inside the click listener, since a lambda can only capture
            // effectively final locals. It starts false to match the masking set just above.
            AtomicBoolean visible = new AtomicBoolean(false);
            passwordToggle.setOnClickListener(v -> {
                if (visible.get()) {
                    visible.set(false);
                    view.setTransformationMethod(new PasswordTransformationMethod());
                    passwordToggle.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_visible2));
                } else {
                    visible.set(true);
                    // This identity transformation shows the typed characters as they are.
                    view.setTransformationMethod(new TransformationMethod() {
                        @Override
                        public CharSequence getTransformation(CharSequence source, View view) {
                            return source;
                        }

                        @Override
                        public void onFocusChanged(View view, CharSequence sourceText, boolean focused,
                                                   int direction, Rect previouslyFocusedRect) {
                        }
                    });
                    passwordToggle.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_invisible2));
                }
            });

        } else {
            view.setInputType(64);
        }
        view.setMaxLines(1);
    }

    /**
     * Builds a TYPE_CUSTOM_TEXT field. customHint also becomes the prefix of the empty-field error
     * message.
     */
    public MaterialEditText(Context context, int iconResId, String customHint) {
        this(context, iconResId, TYPE_CUSTOM_TEXT);
        customName = customHint;
        TextInputLayout til = findViewById(R.id.mt_til);
        til.setHint(customHint);
    }

    /**
     * Used by layout inflation. Only the child views are looked up, so type stays 0, which is
     * TYPE_NAME, and no listeners, icon or hint are set.
     */
    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.material_edit_text, this);
        findViews();
    }

    /**
     * Must run after inflate, since it looks up the children the layout added. Every other method
     * relies on these fields.
     */
    private void findViews() {
        view = findViewById(R.id.mt_edit_text);
        statusLine = findViewById(R.id.mt_line);
        icon = findViewById(R.id.mt_icon);
        tvMessage = findViewById(R.id.mt_message);
    }

    /**
     * Returns whether the current text is invalid, whether or not the error is displayed. For
     * example, a password field holding "abc" returns true. On focus loss it shows PASSWORD_ERROR,
     * but while typing it shows it only if the last shown state was success.
     */
    public boolean checkError(boolean inFocusLost) {
        boolean hasError;
        String errorMessage;

        switch (type) {
            case TYPE_NAME:
                hasError = !isValidName(view.getText().toString());
                errorMessage = NAME_ERROR;
                break;
            case TYPE_EMAIL:
                hasError = !isValidEmailAddress(view.getText().toString());
                errorMessage = EMAIL_ERROR;
                break;
            case TYPE_PASSWORD:
                hasError = !isValidPassword(view.getText().toString());
                errorMessage = PASSWORD_ERROR;
                break;
            case TYPE_PHONE_NUMBER:
                hasError = !isValidMobileNumber(view.getText().toString());
                errorMessage = PHONE_ERROR;
                break;
            // Custom fields reuse the non-empty check used for names.
            case TYPE_CUSTOM_TEXT:
                hasError = !isValidName(view.getText().toString());
                errorMessage = customName + CUSTOM_TEXT_ERROR;
                break;
            // Unknown type codes count as valid, so such a field turns green.
            default:
                errorMessage = "";
                hasError = false;
        }

        if (!hasError) {
            setSuccess();
        } else {
            // while typing, the error is only shown if the field was valid before
            if (inFocusLost || (this.hasError != null && !this.hasError)) {
                setError(errorMessage);
            }
        }
        return hasError;
    }

    /**
     * Hides any message through clearStatus, then shows the line again in green.
     */
    private void setSuccess() {
        this.hasError = false;
        clearStatus();
        statusLine.setVisibility(VISIBLE);
        statusLine.setBackgroundResource(R.color.green);
    }

    /**
     * The message stays visible until the next setSuccess.
     */
    private void setError(String message) {
        this.hasError = true;
        tvMessage.setText(message);
        tvMessage.setVisibility(VISIBLE);
        statusLine.setVisibility(VISIBLE);
        statusLine.setBackgroundResource(R.color.red);
    }

    private void clearStatus() {
        tvMessage.setVisibility(INVISIBLE);
        statusLine.setVisibility(INVISIBLE);
    }

    /**
     * Matches the whole string: "09", one character from the bracket class, then exactly eight
     * digits, 11 characters in all, as in "09121234567". The pattern is compiled again on each
     * call.
     */
    public static boolean isValidMobileNumber(String pNumber) {
        Pattern p = Pattern.compile("^09[0|1|2|3|9][0-9]{8}$");
        return p.matcher(pNumber).matches();
    }

    private boolean isValidName(String name) {
        // Whitespace-only text is not empty, so it passes.
        return !name.isEmpty();
    }

    private boolean isValidPassword(String password) {
        // Counts chars, so "abcdefgh" (8) passes and "abcdefg" (7) fails.
        return password.length() >= 8;
    }

    private boolean isValidEmailAddress(String address) {
        Pattern p = Pattern.compile("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$");
        return p.matcher(address).matches();
    }

    /**
     * Returns an empty string rather than null when the edit text holds no Editable.
     */
    public String getText() {
        Editable text = view.getText();
        if (text == null)
            return "";
        return text.toString();
    }

    public void setText(String text) {
        view.setText(text);
    }

    public void setMaxLength(int maxLength) {
        // Replaces every existing input filter with this single length filter.
        view.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * Plays the attention animation and then moves focus to the view. It works on any View, not
     * only this class.
     */
    public static void focusAndAttention(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.attention));
        view.requestFocus();
    }
}
