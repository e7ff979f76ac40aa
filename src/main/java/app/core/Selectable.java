package app.core;

import android.os.Parcelable;
import android.view.View;

import java.util.Collection;

/**
 * Parcelable selection entry; S is the type returned by getItem.
 */
public interface Selectable<S> extends Parcelable {
	/*
		Название
	 */
	String getName();

	/*
		диапазоны содержимого
	 */
	Collection<LongPair<Long, Long>> getRanges();

	int getCount();

	boolean isEnabled();

	S getItem();

	/*
		айди значений
	 */
	Collection<Long> getIds();

	View getView();

	void reset();
}
