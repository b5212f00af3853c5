package app.listeners.select;

import android.view.View;

/**
 * Same shape as ItemClickListener, but reports selection rather than a click.
 */
public interface ItemSelectListener {
    /**
     * Called when item is selected
     *
     * @param view the view of the item that is selected
     * @param position the position of item that is selected
     */
    void onItemSelected(View view, int position);
}
