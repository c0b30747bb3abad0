/*
 * Runnable that sets an ImageView's image to a drawable resource while attaching a
 * Flip3dAnimation, given -90 and 0 and the view's center, that lasts the given milliseconds.
 */
package org.alreno.FlowersMemory;

import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

public final class SwapViews implements Runnable {
    ImageView iv;
	public SwapViews(ImageView im, int i, int dur) {
		duration=dur;
		iv=im;
		res=i;
	}

	int duration;
	int res;
	
	@Override
	public void run() {
	     // Width and height are read when run executes, so an unlaid-out view gives a pivot of
	     // 0,0.
	     final float centerX = iv.getWidth() / 2.0f;
	        final float centerY = iv.getHeight() / 2.0f;
	        Flip3dAnimation rotation = new Flip3dAnimation(-90, 0, centerX, centerY);
	        
	        rotation.setDuration(duration);
	        // Keeps the animation's end transform applied after it finishes.
	        rotation.setFillAfter(true);
	        rotation.setInterpolator(new DecelerateInterpolator());
	        iv.setAnimation(rotation);
	        
	        iv.setImageResource(res);
	}

}
