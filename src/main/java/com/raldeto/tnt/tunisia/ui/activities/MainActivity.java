/*
 * Only inflates its layout. TestSupport starts it with the channelName, channelThumbnail and
 * channelLink extras to show one channel's programmes.
 */
package com.raldeto.tnt.tunisia.ui.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.raldeto.tnt.tunisia.R;

/**
 * Holds HomeFragment, which reads the channel extras from this activity's intent.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
