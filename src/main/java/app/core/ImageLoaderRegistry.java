package app.core;

import android.app.Fragment;
import android.app.FragmentManager;

/** Finds an activity's RequestManagerFragment, which passes memory trims on to the loader. */
public final class ImageLoaderRegistry {
    public static final ImageLoaderRegistry instance = new ImageLoaderRegistry();

    @SuppressWarnings("unchecked")
    public <T extends Fragment> T retrieveFragment(FragmentManager fragmentManager) {
        // Null when no fragment has this tag; a wrong T fails at the caller's assignment.
        return (T) fragmentManager.findFragmentByTag("app.core.RequestManagerFragment");
    }
}
