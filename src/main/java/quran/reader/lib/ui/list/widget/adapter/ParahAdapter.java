/*
 * A RecyclerView adapter over a fixed String array. Each row is inflated from quran_list_row and
 * shows the text before the first pipe. A click reports the row's adapter position to the one
 * listener shared by all rows.
 */
package quran.reader.lib.ui.list.widget.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.leo.AlIslamiah.R;

import app.listeners.select.ItemSelectListener;

/**
 * Lists "name|page" entries by name. A tap reports the entry's position to the listener.
 */
public class ParahAdapter extends RecyclerView.Adapter<ParahAdapter.ItemHolder> {

    private LayoutInflater inflater;
    /**
     * Held as given, not copied, and its length is the item count. An entry without a pipe is
     * shown whole, and "|5" shows as an empty name.
     */
    private String[] entries;
    private ItemSelectListener listener;

    public ParahAdapter(Context context, String[] entries, ItemSelectListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.entries = entries;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return entries.length;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row's layout params apply, and attachToRoot is false because
        // RecyclerView adds the view itself.
        return new ItemHolder(inflater.inflate(R.layout.quran_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // Only the name, the part before the pipe, is shown.
        holder.nameText.setText(entries[position].split("[|]")[0]);
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameText;

        ItemHolder(View itemView) {
            super(itemView);
            this.nameText = (TextView) itemView.findViewById(R.id.quran_row_text);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) for a row that has been
            // removed but is still on screen, and the listener receives that value as is.
            listener.onItemSelected(v, getAdapterPosition());
        }
    }
}
