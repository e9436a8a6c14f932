/*
 * Supplies banner pages to a FragmentStatePagerAdapter: AddData appends models to a list, getCount
 * reports its size, and getItem builds a new DashboardBannerFragment for a position, giving it
 * that model and the one listener passed to the constructor.
 */
package com.solvifen.stscustomer.Fragment.DashboardBanner;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.solvifen.stscustomer.model.BannerModel;

import java.util.ArrayList;

public class DashboardBannerPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<BannerModel> data = new ArrayList<>();
    private DashboardBannerFragment.Listener listener;

    public DashboardBannerPagerAdapter(@NonNull FragmentManager fm, DashboardBannerFragment.Listener listener) {
        super(fm);
        this.listener = listener;
    }

    /**
     * Only appends to the list; nothing here notifies the adapter that its count changed.
     */
    public void AddData(BannerModel data) {
        this.data.add(data);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        DashboardBannerFragment fragment = new DashboardBannerFragment();
        // Each call makes a new fragment, and the position must lie in 0 to getCount()-1 or the
        // list lookup throws.
        fragment.INIT(data.get(position), listener);
        return fragment;
    }

    @Override
    public int getCount() {
        return data.size();
    }
}
