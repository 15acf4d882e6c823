// Stand-in for ir.hamsaa.persiandatepicker (not served by the registry): the date picker dialog's callback.
package ir.hamsaa.persiandatepicker;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

public interface Listener {
    void onDateSelected(PersianCalendar persianCalendar);

    void onDismissed();
}
