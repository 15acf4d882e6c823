// Stand-in for com.github.angads25.toggle (not served by the registry): a view with an on/off state that a click flips and reports.
package com.github.angads25.toggle.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.angads25.toggle.interfaces.OnToggledListener;

public abstract class ToggleableView extends View {

    protected boolean isOn;
    protected OnToggledListener onToggledListener;

    public ToggleableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnToggledListener(OnToggledListener onToggledListener) {
        this.onToggledListener = onToggledListener;
    }

    @Override
    public boolean performClick() {
        isOn = !isOn;
        invalidate();
        boolean handled = super.performClick();
        if (onToggledListener != null) onToggledListener.onSwitched(this, isOn);
        return handled;
    }
}
