/*
 * Shows the settings menu as rows whose labels come from the static
 * SettingActivity_newactivity.menuItems array, with a fixed icon chosen by row position. Each
 * row's holder listens for taps on the whole row. It passes the view and position to whichever
 * ItemClickListener was last given to setListener.
 */
package prayer.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.leo.AlIslamiah.R;
import com.leo.apps.leo.prayer.time.Activities.SettingActivity_newactivity;
import app.listeners.click.ItemClickListener;

public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.SettingsViewHolder>{

    private LayoutInflater inflater;
    private Context context;

    public SettingsAdapter(Context context){
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public SettingsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.setting_layout, parent, false);
        return new SettingsViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Row count follows the array length, so adding a label adds a row even without a matching
        // icon.
        return SettingActivity_newactivity.menuItems.length;
    }

    @Override
    public void onBindViewHolder(SettingsViewHolder holder, int position) {
        holder.nameView.setText(SettingActivity_newactivity.menuItems[position]);

        // Positions 0 through 7 each map to one icon; any later position keeps whatever icon the
        // recycled view last showed.
        if (position == 0) {
            holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.asr_caculaton_icon));
        } else if (position == 1) {
            holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.time_conversion));
        }else if (position == 2) {
            holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.high_latitude));
        }else if (position == 3) {
            holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.time_format));
        } else if (position == 4) {
            holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.rate_us_icon));
        } else if (position == 5) {
            holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.termofuse_icon));
        } else if (position == 6) {
            holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.privacy_policy));
        } else if (position == 7) {
            holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.location_icon));
        }

    }


    public class SettingsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView iconView;
        TextView nameView;

        SettingsViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView)itemView.findViewById(R.id.setting_name_tv);
            iconView = (ImageView)itemView.findViewById(R.id.back_btn_dua);
            // The whole row, not just the icon, reports taps to this holder.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // A null listener means taps are ignored; getAdapterPosition can return
            // RecyclerView.NO_POSITION while a data change is still waiting for layout.
            if (listener != null) {
                listener.onItemClick(view, getAdapterPosition());
            }
        }

    }

    /**
     * Can be called at any time, since holders read the field when clicked rather than when
     * created; passing null turns click handling off.
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    private ItemClickListener listener;
}
