package com.free.music.unlimited.music.streaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.design.widget.TabLayout;
import android.widget.ImageView;

import org.junit.Test;

public class HomeTest extends AppTest {

    @Test
    public void startShowsTitleAndThreeBottomTabsWithIcons() {
        start();
        assertEquals("Free Music", title());
        TabLayout tabs = activity.findViewById(R.id.bottom_tab_layout);
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            ImageView icon = tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_icon);
            assertNotNull(icon.getDrawable());
        }
    }
}
