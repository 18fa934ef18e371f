/*
 * Callers make it through newBuilder with the activity's saved Bundle and switch tabs with
 * switchTab. They move inside the current tab with pushFragment, popFragment and clearStack, and
 * call saveState when the activity saves its state. Each change runs as one synchronous
 * transaction and then hands the new top fragment to the FragmentChangeListener, with a TabState
 * naming the change. pushFragment, popFragment and clearStack act on the tab that currentTab
 * names, so switchTab must have run first.
 */
package com.free.music.unlimited.music.streaming.controller;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one stack of fragments per tab in a single container. Only the top fragment of the current
 * tab is attached; the others stay added but detached, so each keeps its state. A tab's root is
 * made by the TabChangeListener on the tab's first visit. The stacks are saved as fragment tags, and
 * the FragmentManager restores the fragments themselves.
 */
public class TabFragmentController {
    private static final String KEY_CURRENT_TAB = "tab_controller_current_tab";
    /**
     * Followed by the tab index, e.g. tab 2's tags are stored under tab_controller_stack_2.
     */
    private static final String KEY_STACK = "tab_controller_stack_";

    public enum TabState {
        SWITCHED, POPPED, CLEARED
    }

    public interface TabChangeListener {
        /**
         * Called by switchTab only when the tab's stack is empty, which after a restore it is not.
         */
        Fragment createFragment(int tabIndex);
    }

    public interface FragmentChangeListener {
        void onFragmentAdded(Fragment fragment, int tabIndex);

        void onFragmentReplaced(Fragment fragment, TabState tabState);
    }

    private final FragmentManager fragmentManager;
    private final int containerId;
    private final TabChangeListener tabChangeListener;
    private final FragmentChangeListener fragmentChangeListener;
    /**
     * One list per tab, indexed by tab number; the last element is that tab's top, shown or
     * detached.
     */
    private final List<List<Fragment>> stacks = new ArrayList<>();
    /**
     * -1 until a tab is shown; detachCurrent and isRootFragment treat it as no tab.
     */
    private int currentTab = -1;

    private TabFragmentController(Builder builder) {
        fragmentManager = builder.fragmentManager;
        containerId = builder.containerId;
        tabChangeListener = builder.tabChangeListener;
        fragmentChangeListener = builder.fragmentChangeListener;
        for (int i = 0; i < builder.tabCount; i++) {
            List<Fragment> stack = new ArrayList<>();
            if (builder.savedState != null) {
                for (String tag : builder.savedState.getStringArrayList(KEY_STACK + i)) {
                    // Finds only fragments the FragmentManager has already restored from the same
                    // saved state.
                    stack.add(fragmentManager.findFragmentByTag(tag));
                }
            }
            stacks.add(stack);
        }
        if (builder.savedState != null) {
            currentTab = builder.savedState.getInt(KEY_CURRENT_TAB, -1);
        }
    }

    public static Builder newBuilder(Bundle savedInstanceState, FragmentManager fragmentManager, int containerId) {
        return new Builder(savedInstanceState, fragmentManager, containerId);
    }

    /**
     * Shows the top of the given tab's stack, creating its root on the first visit.
     */
    public void switchTab(int index) {
        List<Fragment> stack = stacks.get(index);
        // Re-selecting the shown tab builds no transaction but still notifies the listener.
        if (index != currentTab || stack.isEmpty()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Must run before currentTab changes, because detachCurrent reads currentTab to find
            // the old top.
            detachCurrent(transaction);
            currentTab = index;
            if (stack.isEmpty()) {
                Fragment root = tabChangeListener.createFragment(index);
                stack.add(root);
                transaction.add(containerId, root, tag(index, 0));
            } else {
                transaction.attach(top());
            }
            // commitNow applies the change before the listener below is handed top().
            transaction.commitNow();
        }
        fragmentChangeListener.onFragmentReplaced(top(), TabState.SWITCHED);
    }

    public void pushFragment(Fragment fragment) {
        List<Fragment> stack = stacks.get(currentTab);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        detachCurrent(transaction);
        // Depth is the stack size before adding, so it equals the fragment's index: the first push
        // over tab 1's root is tagged tab1_1.
        transaction.add(containerId, fragment, tag(currentTab, stack.size()));
        stack.add(fragment);
        transaction.commitNow();
        fragmentChangeListener.onFragmentAdded(fragment, currentTab);
    }

    /**
     * Drops the current tab's top fragment and shows the one under it; a root stays.
     */
    public void popFragment() {
        // Also returns when no tab has been shown, so currentTab -1 is not used as an index.
        if (isRootFragment()) {
            return;
        }
        List<Fragment> stack = stacks.get(currentTab);
        // stack.remove runs before attach(top()) is evaluated, so top() already names the fragment
        // underneath.
        fragmentManager.beginTransaction()
                .remove(stack.remove(stack.size() - 1))
                .attach(top())
                .commitNow();
        fragmentChangeListener.onFragmentReplaced(top(), TabState.POPPED);
    }

    /**
     * Drops every fragment of the current tab above its root and shows the root.
     */
    public void clearStack() {
        List<Fragment> stack = stacks.get(currentTab);
        if (stack.size() <= 1) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A stack of four loses indexes 3, 2 and 1 in one transaction, leaving the root.
        while (stack.size() > 1) {
            transaction.remove(stack.remove(stack.size() - 1));
        }
        transaction.attach(top()).commitNow();
        fragmentChangeListener.onFragmentReplaced(top(), TabState.CLEARED);
    }

    public boolean isRootFragment() {
        return currentTab < 0 || stacks.get(currentTab).size() <= 1;
    }

    public void saveState(Bundle outState) {
        outState.putInt(KEY_CURRENT_TAB, currentTab);
        for (int i = 0; i < stacks.size(); i++) {
            ArrayList<String> tags = new ArrayList<>();
            for (Fragment fragment : stacks.get(i)) {
                // These are the tags given at add time, which the constructor looks up again on
                // restore.
                tags.add(fragment.getTag());
            }
            outState.putStringArrayList(KEY_STACK + i, tags);
        }
    }

    private Fragment top() {
        List<Fragment> stack = stacks.get(currentTab);
        // Throws on an empty stack; every caller reaches it only after that stack holds an
        // element.
        return stack.get(stack.size() - 1);
    }

    private void detachCurrent(FragmentTransaction transaction) {
        if (currentTab >= 0 && !stacks.get(currentTab).isEmpty()) {
            transaction.detach(top());
        }
    }

    private static String tag(int tab, int depth) {
        return "tab" + tab + "_" + depth;
    }

    public static class Builder {
        private final Bundle savedState;
        private final FragmentManager fragmentManager;
        private final int containerId;
        private TabChangeListener tabChangeListener;
        private FragmentChangeListener fragmentChangeListener;
        /**
         * Zero unless setRootFragments is called, and then build() makes no stacks.
         */
        private int tabCount;

        private Builder(Bundle savedState, FragmentManager fragmentManager, int containerId) {
            this.savedState = savedState;
            this.fragmentManager = fragmentManager;
            this.containerId = containerId;
        }

        /**
         * The controller calls this listener after every change without a null check, so it must
         * be set.
         */
        public Builder setFragmentChangeListener(FragmentChangeListener listener) {
            this.fragmentChangeListener = listener;
            return this;
        }

        public Builder setRootFragments(TabChangeListener listener, int tabCount) {
            this.tabChangeListener = listener;
            this.tabCount = tabCount;
            return this;
        }

        public TabFragmentController build() {
            return new TabFragmentController(this);
        }
    }
}
