package app.core;

import android.os.Parcelable;
import android.view.View;

import java.util.Collection;

/**
 * Parcelable selection entry; S is the type returned by getItem.
 */
public interface Selectable<S> extends Parcelable {
	/*
		Name
	 */
	String getName();

	/*
		Ranges of the content
	 */
	Collection<LongPair<Long, Long>> getRanges();

	int getCount();

	boolean isEnabled();

	S getItem();

	/*
		IDs of the values
	 */
	Collection<Long> getIds();

	View getView();

	void reset();
}
