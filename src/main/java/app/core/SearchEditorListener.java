/*
 * Lets the keyboard's search key act as the dialog's button by running SearchClickListener.onClick
 * with the same activity, field and dialog.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/** The keyboard's search action in the search dialog: the same as its button. */
public final class SearchEditorListener extends SearchClickListener implements TextView.OnEditorActionListener {
    public SearchEditorListener(Activity activity, EditText nameEdit, Dialog dialog) {
        super(activity, nameEdit, dialog);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Other editor actions return false, so the view handles them as usual. Search returns
        // true to mark the event as consumed.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        onClick(view);
        return true;
    }
}
