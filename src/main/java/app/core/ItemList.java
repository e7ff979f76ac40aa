package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A container for a list of items.
 */
public final class ItemList {
    public final List items;

    public ItemList(ArrayList items) {
        // The given list is stored as it is, so later changes by the caller show up here.
        this.items = items;
    }
}
