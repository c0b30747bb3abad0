package org.alreno.FlowersMemory;

import java.util.Arrays;
import java.util.Collections;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Adapter of the game grid. Each position holds one card of the deck; a closed card shows the
 * card back and an opened one its picture. Item and item id are the card's image id, so the two
 * cards of a pair have equal ids.
 */
public class ImageAdapter extends BaseAdapter {
	private Context context;
	private Game.Card[] cards;
	private int width;
	private int height;

	public ImageAdapter(Context c, Game.Card[] cards, int width, int height) {
		context = c;
		// The array itself is kept, so state changes of its cards show on the next getView.
		this.cards = cards;
		this.width = width;
		this.height = height;
	}

	/* Shuffles the deck in place. */
	public void randomize() {
		// Arrays.asList is backed by the array, so shuffling the list reorders cards itself.
		Collections.shuffle(Arrays.asList(cards));
	}

	public Game.Card getCard(int position) {
		return cards[position];
	}

	public int getCount() {
		return cards.length;
	}

	public Object getItem(int position) {
		return cards[position].getImage();
	}

	public long getItemId(int position) {
		// Both cards of a pair give the same id; GameTest finds pairs by these ids.
		return cards[position].getImage();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		// Only new views get the size and scale type; recycled ones already have them.
		if (convertView == null) {
			imageView = new ImageView(context);
			imageView.setLayoutParams(new GridView.LayoutParams(width, height));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		}
		else
			imageView = (ImageView) convertView;

		// The picture is set on every call, because a recycled view may still show another card.
		if (cards[position].getState() == Game.CardState.CLOSED)
			imageView.setImageResource(R.drawable.background);
		else
			imageView.setImageResource(cards[position].getImage());
		return imageView;
	}
}
