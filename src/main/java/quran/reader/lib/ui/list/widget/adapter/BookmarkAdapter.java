package quran.reader.lib.ui.list.widget.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.leo.AlIslamiah.R;

import java.util.ArrayList;

import app.listeners.select.ItemSelectListener;

/**
 * Lists stored "label|page" bookmarks by label. A tap reports the bookmark's position to the
 * listener.
 */
public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.ItemHolder> {

    private LayoutInflater inflater;
    private ArrayList<String> bookmarks;
    private ItemSelectListener listener;

    public BookmarkAdapter(Context context, ArrayList<String> bookmarks, ItemSelectListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.bookmarks = bookmarks;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(inflater.inflate(R.layout.quran_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // Only the label, the part before the pipe, is shown.
        holder.labelText.setText(bookmarks.get(position).split("[|]")[0]);
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView labelText;

        ItemHolder(View itemView) {
            super(itemView);
            this.labelText = (TextView) itemView.findViewById(R.id.quran_row_text);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.onItemSelected(v, getAdapterPosition());
        }
    }
}
