/*
 * Binds the static DuaData titles to a RecyclerView: onCreateViewHolder inflates dua_row,
 * onBindViewHolder fills in the number and title for a position, and each holder passes taps to
 * whatever ItemClickListener is set when the tap happens.
 */
package app.dua;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.leo.AlIslamiah.R;

import app.listeners.click.ItemClickListener;

/**
 * Lists the duas of DuaData, one row each with its number and English title. A tap on a row
 * reports its adapter position to the click listener.
 */
public class DuaAdapter extends RecyclerView.Adapter<DuaAdapter.DuaViewHolder> {

    /**
     * Read at each tap, so a listener set after the rows exist still gets their clicks; while it
     * is null, taps are ignored.
     */
    private ItemClickListener clickListener;
    private LayoutInflater inflater;

    public DuaAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public DuaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        View view = inflater.inflate(R.layout.dua_row, parent, false);
        return new DuaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DuaViewHolder holder, int position) {
        // Numbering is 1-based: position 0 shows "1".
        holder.numberText.setText(String.valueOf(position + 1));
        // Index 2 shows "Entering the mosque" under the number 3.
        holder.titleText.setText(DuaData.titlesEnglish[position]);
    }

    @Override
    public int getItemCount() {
        // The row count comes from titlesEnglish alone, so each other DuaData array must be at
        // least this long for a row's index to be valid there.
        return DuaData.titlesEnglish.length;
    }

    public class DuaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView numberText;
        TextView titleText;

        DuaViewHolder(View itemView) {
            super(itemView);
            numberText = (TextView) itemView.findViewById(R.id.dua_row_number);
            titleText = (TextView) itemView.findViewById(R.id.dua_row_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // getAdapterPosition gives the row's current index, or RecyclerView.NO_POSITION
                // (-1) while the adapter has changes not yet laid out.
                clickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
