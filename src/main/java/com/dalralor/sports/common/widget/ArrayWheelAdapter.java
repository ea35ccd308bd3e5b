package com.dalralor.sports.common.widget;

/**
 * Supplies the texts of a WheelView from a string array.
 */
public class ArrayWheelAdapter {

    private final String[] items;

    public ArrayWheelAdapter(String[] items) {
        // The array itself is kept, so later changes to it show on the wheel.
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    public String getItem(int index) {
        // Throws outside 0..count-1; WheelView wraps indexes before calling.
        return items[index];
    }
}
