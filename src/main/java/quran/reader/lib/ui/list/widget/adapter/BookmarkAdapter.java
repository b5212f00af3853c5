/*
 * Turns the bookmark list into a new array once, so changes made to the list after construction
 * never reach the adapter; rows and taps come from ParahAdapter.
 */
package quran.reader.lib.ui.list.widget.adapter;

import android.content.Context;

import java.util.ArrayList;

import app.listeners.select.ItemSelectListener;

/**
 * Lists stored "label|page" bookmarks by label, the way ParahAdapter lists its entries. A tap
 * reports the bookmark's position to the listener.
 */
public class BookmarkAdapter extends ParahAdapter {

    public BookmarkAdapter(Context context, ArrayList<String> bookmarks, ItemSelectListener listener) {
        super(context, bookmarks.toArray(new String[0]), listener);
    }
}
