/*
 * Base for pager adapters. Subclasses supply the page count, create and destroy a page object per
 * position, and say whether a view belongs to a page object. The other hooks do nothing by
 * default.
 */
package app.core;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewPagerAdapter {
	public abstract int getCount();

	public abstract Object instantiateItem(ViewGroup container, int position);

	public abstract void destroyItem(ViewGroup container, int position, Object object);

	public abstract boolean isViewFromObject(View view, Object object);

	public void startUpdate(ViewGroup container) {
	}

	public void setPrimaryItem(Object object) {
	}

	public int getItemPosition() {
		// Returns -1 for every item unless a subclass overrides it.
		return -1;
	}

	public void finishUpdate(ViewGroup container) {
	}

	public Parcelable saveState() {
		// Saves no state by default.
		return null;
	}

	public void restoreState(Parcelable state, ClassLoader loader) {
	}
}
