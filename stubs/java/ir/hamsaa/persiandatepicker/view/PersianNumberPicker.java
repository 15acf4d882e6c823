// Stand-in for ir.hamsaa.persiandatepicker (not served by the registry): the number wheel of the Persian date pickers.
package ir.hamsaa.persiandatepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class PersianNumberPicker extends NumberPicker {
    public PersianNumberPicker(Context context) {
        super(context);
    }

    public PersianNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
