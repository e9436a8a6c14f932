/*
 * Supplies a new BannerFragment for each banner to a ViewPager, giving each its BannerModel and
 * the shared listener. AddData only appends to the list, so banners added after the adapter is
 * attached need a notifyDataSetChanged call before they appear.
 */
package com.solvifen.stscustomer.Fragment.Banner;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.solvifen.stscustomer.model.BannerModel;

import java.util.ArrayList;

public class BannerPagerAdapter
        extends FragmentStatePagerAdapter {
    private ArrayList<BannerModel> data = new ArrayList<>();
    private BannerFragment.Listener listener;

    public BannerPagerAdapter(FragmentManager fm, BannerFragment.Listener listener) {
        super(fm);
        this.listener = listener;
    }

    public void AddData(BannerModel data) {
        this.data.add(data);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A new fragment is made on each call, and position indexes the data list directly.
        BannerFragment fragment = new BannerFragment();
        fragment.InitData(data.get(position), listener);
        return fragment;
    }

    @Override
    public int getCount() {
        return data.size();
    }
}
