package com.quarinia.panoslicepro.ui.gallery;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the add-image sheet, each a fragment with its tab title.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mTitleList = new ArrayList<>();
    private final List<Long> mItemIdList = new ArrayList<>();
    private static long sNextItemId;

    /**
     * behavior is one of FragmentPagerAdapter's BEHAVIOR_ constants.
     */
    public ViewPagerAdapter(@NonNull FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    public void addFragment(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        mTitleList.add(title);
        mItemIdList.add(sNextItemId++);
    }

    /**
     * Each fragment given is a page of its own, so a sheet built again shows its new fragments
     * and not the ones an earlier sheet left in the fragment manager at the same position.
     */
    @Override
    public long getItemId(int position) {
        return mItemIdList.get(position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }
}
