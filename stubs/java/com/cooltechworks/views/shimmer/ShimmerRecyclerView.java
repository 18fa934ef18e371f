/*
 * Stand-in for ShimmerRecyclerView (com.cooltechworks.views.shimmer, not served): a RecyclerView
 * whose showShimmerAdapter shows plain grey placeholder rows in place of its adapter until
 * hideShimmerAdapter puts the real adapter back. It draws no shimmer animation.
 */
package com.cooltechworks.views.shimmer;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Swaps three fixed grey rows in for the current adapter and back, and StartApp's check for more
 * than three items tells real data from them; the library instead takes its placeholder count and
 * layout from XML attributes, ignored here.
 */
public class ShimmerRecyclerView extends RecyclerView {
    private static final int PLACEHOLDER_ROWS = 3;
    private final Adapter placeholders = new PlaceholderAdapter();
    private Adapter realAdapter;

    public ShimmerRecyclerView(Context context) {
        super(context);
    }

    public ShimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void showShimmerAdapter() {
        if (getAdapter() != placeholders) {
            realAdapter = getAdapter();
            setAdapter(placeholders);
        }
    }

    public void hideShimmerAdapter() {
        if (getAdapter() == placeholders) {
            setAdapter(realAdapter);
        }
    }

    private static class PlaceholderAdapter extends Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = new View(parent.getContext());
            int height = (int) (56 * parent.getResources().getDisplayMetrics().density);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
            params.setMargins(8, 8, 8, 8);
            row.setLayoutParams(params);
            row.setBackgroundColor(Color.LTGRAY);
            return new ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return PLACEHOLDER_ROWS;
        }
    }
}
