/*
 * Launcher activity that inflates the carousel layout and gives its ViewPager a
 * CardFragmentPagerAdapter built on the support fragment manager.
 */
package com.raldeto.tnt.tunisia.ui.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.raldeto.tnt.tunisia.R;

/**
 * The launcher: a carousel with one CardFragment per channel.
 */
public class ChannelCardsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_cards);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // 2dp of base elevation, as CardAdapter.MAX_ELEVATION_FACTOR expects.
        float baseElevation = 2 * getResources().getDisplayMetrics().density;
        // density converts dp to pixels, so on a screen of density 3 the cards get 6 pixels of
        // base elevation.
        viewPager.setAdapter(new CardFragmentPagerAdapter(getSupportFragmentManager(), baseElevation));
    }
}
