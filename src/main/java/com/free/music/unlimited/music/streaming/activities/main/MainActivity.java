/*
 * Hosts the app's bottom tabs and sends every fragment change through a TabFragmentController that
 * draws into the content frame. onCreate binds the views, builds the tabs and the controller, and
 * shows tab 0. It then listens for tab taps, pushing each selected position onto a
 * NavigationStack. Child screens reach the controller through showFragment, and the controller's
 * add and replace callbacks keep the toolbar's up arrow in step with whether the current fragment
 * is a tab root. The system back button and the toolbar up arrow share onBackPressed, which first
 * pops fragments inside the tab and then walks the tab history.
 */
package com.free.music.unlimited.music.streaming.activities.main;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.free.music.unlimited.music.streaming.R;
import com.free.music.unlimited.music.streaming.controller.TabFragmentController;
import com.free.music.unlimited.music.streaming.fragments.base.BaseFragment;
import com.free.music.unlimited.music.streaming.fragments.navigation.FavoritesFragment;
import com.free.music.unlimited.music.streaming.fragments.navigation.HomeFragment;
import com.free.music.unlimited.music.streaming.fragments.navigation.HotFragment;
import com.free.music.unlimited.music.streaming.utils.DrawableUtils;
import com.free.music.unlimited.music.streaming.utils.NavigationStack;

public class MainActivity extends AppCompatActivity implements TabFragmentController.TabChangeListener, TabFragmentController.FragmentChangeListener, BaseFragment.Navigator {

   @BindView(R.id.toolbar)
   Toolbar mToolbar;
   @BindView(R.id.content_frame)
   FrameLayout contentFrame;
   @BindView(R.id.bottom_tab_layout)
   TabLayout mBottomTabLayout;
   /**
    * Tab labels. Only the array's length is used here, and it must not exceed three, because
    * tabIcons and createFragment handle positions 0 to 2 only.
    */
   @BindArray(R.array.tab_name)
   String[] mTabs;
   /**
    * Null until the builder in onCreate returns, which is why the fragment callbacks and
    * showFragment check it before use.
    */
   private TabFragmentController fragmentController;
   /**
    * History of tab positions chosen by tapping; onBackPressed reads it to decide which tab back
    * returns to.
    */
   private NavigationStack navigationStack;
   /**
    * Indexed by tab position, so its order must match the tab_name array and the cases in
    * createFragment.
    */
   private int[] tabIcons = {
      R.drawable.ic_global,
      R.drawable.ic_search,
      R.drawable.ic_favorites_off
   };

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_main);
      // Must run before setupToolbar and setupTabs, which read the bound toolbar, tab layout and
      // tab names.
      ButterKnife.bind(this);
      setupToolbar();
      setupTabs();

      // change title
      getSupportActionBar().setTitle("Free Music");

      // Created before the tab listener below is attached, since that listener pushes onto it.
      navigationStack = new NavigationStack();

      //init fragment controller
      fragmentController = TabFragmentController.newBuilder(savedInstanceState, getSupportFragmentManager(), R.id.content_frame)
         .setFragmentChangeListener(this)
         .setRootFragments(this, mTabs.length)
         .build();

      // Runs before the listener is registered, so neither this start-up selection nor the tabs
      // added in setupTabs are pushed, and the history starts empty.
      selectTab(0); //select main fragment

      // Tapping a new tab records it in the history and switches to it. Tapping the current tab
      // again clears the controller's stack and switches to that tab anew.
      mBottomTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
         @Override
         public void onTabSelected(TabLayout.Tab tab) {
            navigationStack.push(tab.getPosition());
            selectTab(tab.getPosition());
         }

         @Override
         public void onTabUnselected(TabLayout.Tab tab) {

         }

         @Override
         public void onTabReselected(TabLayout.Tab tab) {
            // reset all current tab data
            fragmentController.clearStack();
            selectTab(tab.getPosition());
         }
      });
   }

   private void setupToolbar() {
      setSupportActionBar(mToolbar);
   }


   /**
    * Adds one tab per label, each with a custom view from createTabView. If the layout has no tab
    * bar view, it returns without adding tabs.
    */
   private void setupTabs() {
      if (mBottomTabLayout == null) {
         return;
      }

      for (int i = 0; i < mTabs.length; i++) {
         mBottomTabLayout.addTab(mBottomTabLayout.newTab());
         // The tab is read back by index; a null result simply gets no custom view.
         TabLayout.Tab tab = mBottomTabLayout.getTabAt(i);

         if (tab != null) {
            tab.setCustomView(createTabView(i));
         }
      }
   }

   /**
    * Inflates the tab item layout and gives its icon a selector built from tabIcons[position] for
    * both states, so position must be below tabIcons.length, which is 3.
    */
   private View createTabView(final int position) {
      View tabView = LayoutInflater.from(MainActivity.this).inflate(R.layout.tab_item_bottom, null);
      ImageView tab_icon = (ImageView) tabView.findViewById(R.id.tab_icon);
      tab_icon.setImageDrawable(DrawableUtils.createSelector(this, tabIcons[position],
         tabIcons[position]));
      return tabView;
   }

   @Override
   public Fragment createFragment(int tabId) {
      switch (tabId) {
         // launch main fragment
         case 0:
            return new HomeFragment();
         case 1:
            return new HotFragment();
         case 2:
            return new FavoritesFragment();

         default:
            throw new IllegalStateException("Need to send an index that we know");
      }
   }

   @Override
   public void onFragmentAdded(Fragment fragment, int tabIndex) {
      // Callbacks that arrive while the controller is still being built, or when there is no
      // action bar, are ignored, because updateToolbarState needs both.
      if (getSupportActionBar() == null || fragmentController == null) return;
      updateToolbarState();
   }

   @Override
   public void onFragmentReplaced(Fragment fragment, TabFragmentController.TabState tabState) {
      if (getSupportActionBar() == null || fragmentController == null) return;
      updateToolbarState();
   }

   private void updateToolbarState() {
      // The up arrow and home display show only when the current fragment is not a tab root; both
      // flags follow the same test.
      getSupportActionBar().setDisplayHomeAsUpEnabled(!fragmentController.isRootFragment());
      getSupportActionBar().setDisplayShowHomeEnabled(!fragmentController.isRootFragment());
      getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
   }

   public void setToolbarTitle(String title) {
      getSupportActionBar().setTitle(title);
   }

   @Override
   public void showFragment(Fragment fragment) {
      if (fragmentController != null) {
         fragmentController.pushFragment(fragment);
      }
   }


   @Override
   protected void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      if (fragmentController != null) {
         // Stores the controller's state in the bundle that onCreate later passes back to the
         // controller builder.
         fragmentController.saveState(outState);
      }
   }


   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      switch (item.getItemId()) {
         // The toolbar up arrow takes the same path as the system back button.
         case android.R.id.home:
            onBackPressed();
            return true;
         default:
            return super.onOptionsItemSelected(item);
      }
   }

   @Override
   public void onBackPressed() {
      // The checks run in order. A fragment pushed inside the tab is popped first; the tab history
      // applies only at a tab root, and with an empty history the default back handling runs.
      if (!fragmentController.isRootFragment()) {
         fragmentController.popFragment();
      } else if (navigationStack.isEmpty()) {
         super.onBackPressed();
      } else if (navigationStack.size() > 1) {
         int position = navigationStack.pop();
         selectTab(position);
         updateTabSelection(position);
      } else {
         // With exactly one entry, back shows tab 0 and empties the history. For example, tap tab
         // 2 after start-up: the history holds one entry, back shows tab 0, and the next back at a
         // root goes to the default handling.
         selectTab(0);
         updateTabSelection(0);
         navigationStack.clear();
      }
   }

   /**
    * selectTab only tells the controller, so the bar is updated here. The tab at currentTab has
    * its custom view marked selected, and every other tab's custom view is cleared.
    */
   private void updateTabSelection(int currentTab) {
      for (int position = 0; position < mTabs.length; position++) {
         TabLayout.Tab tab = mBottomTabLayout.getTabAt(position);

         if (currentTab != position) {
            tab.getCustomView().setSelected(false);
         } else {
            tab.getCustomView().setSelected(true);
         }
      }
   }

   /**
    * Switches the content only; the bottom bar's selected state is not changed here.
    */
   private void selectTab(int position) {
      fragmentController.switchTab(position);
   }

}
