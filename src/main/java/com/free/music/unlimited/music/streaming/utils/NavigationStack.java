package com.free.music.unlimited.music.streaming.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs the user picked, oldest first. pop() drops the current tab and returns the one to go
 * back to.
 */
public class NavigationStack {
    private final List<Integer> tabs = new ArrayList<>();

    public void push(int tab) {
        tabs.add(tab);
    }

    public int pop() {
        tabs.remove(tabs.size() - 1);
        return tabs.get(tabs.size() - 1);
    }

    public boolean isEmpty() {
        return tabs.isEmpty();
    }

    public int size() {
        return tabs.size();
    }

    public void clear() {
        tabs.clear();
    }
}
