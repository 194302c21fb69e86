// Stand-in for the MagicIndicator tab strip library (not served): written from this project's callers.
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

/**
 * The indicator's selection follows the pager.
 */
public class ViewPagerHelper {

    public static void bind(final MagicIndicator indicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
        indicator.onPageSelected(viewPager.getCurrentItem());
    }
}
