/*
 * Supplies the ViewPager with the CheckListFragment pages built by the main fragment, one per list
 * entry, in list order. destroyItem has an empty body, so pages that move offscreen are not
 * removed from the fragment manager.
 */
package com.evtanor.mdsonlineandroid.ui.checkin.checklist.main;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CheckListPagerAdapter extends FragmentStatePagerAdapter {

    List<Fragment> fragments = new ArrayList<>();
    private List<String> pageTitles = new ArrayList<>();

    public CheckListPagerAdapter(FragmentManager fragmentManager, List<Fragment> list) {
        super(fragmentManager);
        // The caller's list is used directly, so its order defines the page order.
        this.fragments = list;
        pageTitles.add("标题一");
        pageTitles.add("标题二");
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

}
