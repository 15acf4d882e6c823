// Stand-in for org.angmarch.views NiceSpinner (not served by the registry): a text field showing the selected item that opens a drop-down list on tap.
package org.angmarch.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

public class NiceSpinner extends AppCompatTextView {
    private final ListPopupWindow popup;
    private final Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrow = new Path();
    private ListAdapter adapter;
    private int selectedIndex;
    private OnSpinnerItemSelectedListener listener;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        setPaddingRelative(getPaddingStart(), getPaddingTop(), getPaddingEnd() + (int) (getTextSize() * 2), getPaddingBottom());
        popup = new ListPopupWindow(context);
        popup.setAnchorView(this);
        popup.setModal(true);
        // Here a position indexes the full adapter, with the selected item included. The library's
        // own drop-down leaves the current item out of its list.
        popup.setOnItemClickListener((parent, view, position, id) -> {
            setSelectedIndex(position);
            popup.dismiss();
            if (listener != null) listener.onItemSelected(this, view, position, id);
        });
        setOnClickListener(v -> {
            if (adapter != null && adapter.getCount() > 0) popup.show();
        });
    }

    public <T> void attachDataSource(List<T> list) {
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, list));
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        popup.setAdapter(adapter);
        setSelectedIndex(0);
    }

    public void setSelectedIndex(int position) {
        selectedIndex = position;
        setText(adapter != null && position < adapter.getCount() ? String.valueOf(adapter.getItem(position)) : "");
    }

    public Object getSelectedItem() {
        return getItemAtPosition(selectedIndex);
    }

    public Object getItemAtPosition(int position) {
        return adapter.getItem(position);
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = getTextSize() / 2, cx = getLayoutDirection() == LAYOUT_DIRECTION_RTL ? size * 2 : getWidth() - size * 2, cy = getHeight() / 2f;
        arrow.reset();
        arrow.moveTo(cx - size / 2, cy - size / 4);
        arrow.lineTo(cx + size / 2, cy - size / 4);
        arrow.lineTo(cx, cy + size / 3);
        arrow.close();
        arrowPaint.setColor(getCurrentTextColor());
        canvas.drawPath(arrow, arrowPaint);
    }
}
