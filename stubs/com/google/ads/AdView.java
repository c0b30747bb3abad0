/*
 * Stand-in for the legacy ad SDK's AdView, which no registry serves. It is inflated from the
 * layout like the real banner, fetches nothing and shows a plain banner placeholder once an ad
 * is requested.
 */
package com.google.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.BLACK);
	}

	public void loadAd(AdRequest request) {
		setText("Ad banner");
	}
}
