/*
 * Binds TopBaseFragment's recycler view, error container and error text by id into its
 * package-visible fields.
 */
package com.free.music.unlimited.music.streaming.fragments.top;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.free.music.unlimited.music.streaming.R;

public class TopBaseFragment_ViewBinding implements Unbinder {
    private TopBaseFragment target;

    public TopBaseFragment_ViewBinding(TopBaseFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", ShimmerRecyclerView.class);
        // findRequiredView is used without a type because mErrorView is declared as a plain View.
        target.mErrorView = Utils.findRequiredView(source, R.id.error_view, "field 'mErrorView'");
        target.mErrorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'mErrorMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        TopBaseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mErrorView = null;
        target.mErrorMessage = null;
    }
}
