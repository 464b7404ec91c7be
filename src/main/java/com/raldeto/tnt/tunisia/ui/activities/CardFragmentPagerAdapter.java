/*
 * Feeds the channel carousel's ViewPager. getItem makes a fresh CardFragment for a position, and
 * instantiateItem records the fragment the pager actually uses. getCardViewAt reads each card's
 * view from that record for whatever works through CardAdapter. The page count is fixed when the
 * adapter is built, from the size of the channel list at that moment.
 */
package com.raldeto.tnt.tunisia.ui.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.CardView;
import android.view.ViewGroup;

import com.raldeto.tnt.tunisia.mvp.common.utils.TVChannelUtils;

/**
 * Serves one CardFragment per channel of TVChannelUtils.getChannelList(), in its order.
 */
public class CardFragmentPagerAdapter extends FragmentStatePagerAdapter implements CardAdapter {

    /**
     * Sized once, so a channel list that grew later would not add pages and would overflow this
     * array.
     */
    private final CardFragment[] mFragments = new CardFragment[TVChannelUtils.getChannelList().size()];
    private final float mBaseElevation;

    public CardFragmentPagerAdapter(FragmentManager fm, float baseElevation) {
        super(fm);
        mBaseElevation = baseElevation;
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    /**
     * Null for a card whose fragment has not been made or has no view yet.
     */
    @Override
    public CardView getCardViewAt(int position) {
        return mFragments[position] == null ? null : mFragments[position].getCardView();
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        return CardFragment.getInstance(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentStatePagerAdapter may return a fragment restored from saved state without
        // calling getItem. The record is therefore taken here and not in getItem.
        Object fragment = super.instantiateItem(container, position);
        mFragments[position] = (CardFragment) fragment;
        return fragment;
    }
}
