/*
 * Declares a callback receiving the clicked View and its integer position.
 */
package app.listeners.click;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
