/*
 * Contract for a card pager adapter; the factor scales maximum card elevation.
 */
package com.raldeto.tnt.tunisia.ui.activities;

import android.support.v7.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 8;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
