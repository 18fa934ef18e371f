/*
 * Fills MainActivity's bound fields from a view tree and clears them again. The constructor looks
 * up the toolbar, content frame and bottom tab layout by id, each required and cast to its type.
 * It also loads the tab_name string array from the source view's resources. unbind nulls the three
 * view fields and drops the target, so a second call throws.
 */
package com.free.music.unlimited.music.streaming.activities.main;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.music.unlimited.music.streaming.R;

public class MainActivity_ViewBinding implements Unbinder {
   private MainActivity target;

   public MainActivity_ViewBinding(MainActivity target, View source) {
      this.target = target;

      // The quoted field name only labels the error raised when the id is missing or of another
      // type.
      target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
      target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'contentFrame'", FrameLayout.class);
      target.mBottomTabLayout = Utils.findRequiredViewAsType(source, R.id.bottom_tab_layout, "field 'mBottomTabLayout'", TabLayout.class);

      Context context = source.getContext();
      Resources res = context.getResources();
      target.mTabs = res.getStringArray(R.array.tab_name);
   }

   @Override
   public void unbind() {
      MainActivity target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.mToolbar = null;
      target.contentFrame = null;
      target.mBottomTabLayout = null;
   }
}
