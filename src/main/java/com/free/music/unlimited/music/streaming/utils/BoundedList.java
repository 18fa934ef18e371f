package com.free.music.unlimited.music.streaming.utils;

import java.util.ArrayList;

/**
 * A list that keeps the first maxSize items added and refuses the rest.
 */
public class BoundedList<T> extends ArrayList<T> {
    private final int maxSize;

    public BoundedList(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public boolean add(T item) {
        return size() < maxSize && super.add(item);
    }
}
