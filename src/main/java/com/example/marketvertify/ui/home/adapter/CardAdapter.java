/*
 * Lets a caller read each page's CardView and a shared maximum elevation factor.
 */
package com.example.marketvertify.ui.home.adapter;

import android.support.v7.widget.CardView;

interface CardAdapter {
    int getMaxElevationFactor();
    void setMaxElevationFactor(int elevation);
    CardView getCardViewAt(int position);
    int getCount();
}
