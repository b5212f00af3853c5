/*
 * Shows a fixed list of 99 rows in a RecyclerView. Each row takes a name, a meaning and an image
 * from the parallel arrays in AllahNameData at the same index, plus a 1-based number. Row taps go
 * to an optional ItemClickListener.
 */
package com.leo.apps.leo.prayer.time.AllahNames;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.leo.AlIslamiah.R;

import app.listeners.click.ItemClickListener;

public class NamesAdapter extends RecyclerView.Adapter<NamesAdapter.ItemHolder> {

    private ItemClickListener listener;
    private LayoutInflater inflater;

    NamesAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Fixed at 99, so the names, meanings and images arrays each need at least 99 entries, or
        // binding throws ArrayIndexOutOfBoundsException.
        return 99;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.listview_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.nameText.setText(AllahNameData.names[position]);
        holder.meaningText.setText(AllahNameData.meanings[position]);
        holder.imageView.setImageResource(AllahNameData.images[position]);
        // Numbering is 1-based: position 0 shows "1." and position 98 shows "99.".
        holder.countText.setText(String.valueOf(position + 1) + ".");
    }

    void setListener(ItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * Inner, not static, so a tap reads the adapter's listener as it is then, including one set
     * after the rows were made.
     */
    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView meaningText;
        ImageView imageView;
        TextView nameText;
        TextView countText;

        ItemHolder(View itemView) {
            super(itemView);
            this.meaningText = (TextView) itemView.findViewById(R.id.LVmeaning);
            this.imageView = (ImageView) itemView.findViewById(R.id.LVimg);
            this.nameText = (TextView) itemView.findViewById(R.id.LVname);
            this.countText = (TextView) itemView.findViewById(R.id.count);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps are ignored; the position passed on can be
            // RecyclerView.NO_POSITION while the holder is not bound to an item.
            if (NamesAdapter.this.listener != null) {
                NamesAdapter.this.listener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
