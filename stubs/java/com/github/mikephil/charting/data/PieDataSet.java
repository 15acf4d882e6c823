// Stand-in for com.github.mikephil.charting (not served by the registry): the slices of a pie with their colors and spacing.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet {
    public enum ValuePosition {INSIDE_SLICE, OUTSIDE_SLICE}

    private final List<PieEntry> entries;
    private List<Integer> colors;
    private float sliceSpace, selectionShift = 12;
    private ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor(int index) {
        return colors == null || colors.isEmpty() ? 0xFF808080 : colors.get(index % colors.size());
    }

    /** In dp. */
    public void setSliceSpace(float space) {
        sliceSpace = space;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    /** How far (dp) a touched slice moves out. */
    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    public void setYValuePosition(ValuePosition position) {
        yValuePosition = position;
    }

    public ValuePosition getYValuePosition() {
        return yValuePosition;
    }
}
