/*
 * Binds a list of prayer name and time pairs to card rows in a RecyclerView and turns each row's
 * icon into an alarm toggle. Binding reads a saved flag to pick the on or off icon. A tap on the
 * icon stores or removes the prayer's time in PrayerPrefs, then asks Prayertime_newactivity to
 * schedule or cancel the call to prayer for that row position.
 */
package prayer.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.leo.AlIslamiah.R;
import com.leo.apps.leo.prayer.time.Activities.Prayertime_newactivity;
import app.listeners.click.ItemClickListener;

import java.util.ArrayList;

public class PrayerTimeAdapter extends RecyclerView.Adapter<PrayerTimeAdapter.PrayerViewHolder>  {

    Context context;
    private LayoutInflater inflater;

    /**
     * The constructor replaces this with the caller's own list reference, so later edits to that
     * list show only after the usual notify calls.
     */
    ArrayList<PrayerItem> items = new ArrayList<PrayerItem>();

    /**
     * context must be an Activity, because binding casts it to post the icon animation; a null
     * data list makes getItemCount throw.
     */
    public PrayerTimeAdapter(Context context, ArrayList<PrayerItem> data) {
        this.context = context;
        this.items = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with a row when rows move or are removed.
        return position;
    }

    @Override
    public void onBindViewHolder(final PrayerViewHolder holder, final int position) {
        // Opens the store only on the first bind, so the reads below never hit an unopened
        // PrayerPrefs.
        PrayerPrefs.initPrefs(context);
        final PrayerItem item = items.get(position);
          holder.timeView.setText(item.getTime());
        holder.nameView.setText(item.getName());
        String value = PrayerPrefs.getString(item.getName(), null);
        // Each of the six known names reads a flag stored under its upper-cased, trimmed name,
        // such as key ASR for Asr. It shows on_state only when that flag equals True ignoring
        // case; a missing key falls back to False. A name matching none of the six leaves the icon
        // as the recycled holder last had it.
        if (item.getName().equalsIgnoreCase("fajr")) {
            final boolean isAlarm = PrayerPrefs.getString(item.getName().toUpperCase().trim(), "False").equalsIgnoreCase("True");
            if (isAlarm) {
                holder.iconView.setImageResource(R.drawable.on_state);
            } else {
                holder.iconView.setImageResource(R.drawable.off_state);
            }
        } else if (item.getName().equalsIgnoreCase("Sunrise")) {
            final boolean isAlarm = PrayerPrefs.getString(item.getName().toUpperCase().trim(), "False").equalsIgnoreCase("True");
            if (isAlarm) {
                holder.iconView.setImageResource(R.drawable.on_state);
            } else {
                holder.iconView.setImageResource(R.drawable.off_state);
            }

        } else if (item.getName().equalsIgnoreCase("Dhuhr")) {
            final boolean isAlarm = PrayerPrefs.getString(item.getName().toUpperCase().trim(), "False").equalsIgnoreCase("True");
            if (isAlarm) {
                holder.iconView.setImageResource(R.drawable.on_state);
            } else {
                holder.iconView.setImageResource(R.drawable.off_state);
            }

        } else if (item.getName().equalsIgnoreCase("Asr")) {
            final boolean isAlarm = PrayerPrefs.getString(item.getName().toUpperCase().trim(), "False").equalsIgnoreCase("True");
            if (isAlarm) {
                holder.iconView.setImageResource(R.drawable.on_state);
            } else {
                holder.iconView.setImageResource(R.drawable.off_state);
            }

        } else if (item.getName().equalsIgnoreCase("Maghrib")) {
            final boolean isAlarm = PrayerPrefs.getString(item.getName().toUpperCase().trim(), "False").equalsIgnoreCase("True");
            if (isAlarm) {
                holder.iconView.setImageResource(R.drawable.on_state);
            } else {
                holder.iconView.setImageResource(R.drawable.off_state);
            }
        } else if (item.getName().equalsIgnoreCase("Isha")) {
            final boolean isAlarm = PrayerPrefs.getString(item.getName().toUpperCase().trim(), "False").equalsIgnoreCase("True");
            if (isAlarm) {
                holder.iconView.setImageResource(R.drawable.on_state);
            } else {
                holder.iconView.setImageResource(R.drawable.off_state);
            }

        }

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs via runOnUiThread on the Activity; the pendulum animation is shortened to
                // 500 ms and attached to the icon rather than started directly.
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.pendulum);
                anim.setDuration(500);
                holder.iconView.setAnimation(anim);
            }
        });
        holder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The row counts as set when the stored value contains the row's time, for example
                // stored 05:12 with row time 05:12. A null or different value takes the else
                // branch, so taps alternate between storing and removing.
                String storedTime = PrayerPrefs.getString(item.getName(), null);
                if (storedTime != null && storedTime.contains(item.getTime())) {
                    //this means its set
                    PrayerPrefs.remove(item.getName());
                    // Uses the position captured at bind time, so it must still match the index
                    // Prayertime_newactivity expects.
                    Prayertime_newactivity.cancelAzanByIndex(position,context);
                    holder.iconView.setImageResource(R.drawable.off_state);
                } else {
                    //no value..put it
                    PrayerPrefs.putString(item.getName(), item.getTime());
                    Prayertime_newactivity.scheduleNextAzan(position, context);
                    holder.iconView.setImageResource(R.drawable.on_state);

                }
            }
        });
    }


    @Override
    public PrayerViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = inflater.inflate(R.layout.cardlayout, parent, false);
        return new PrayerViewHolder(view);
    }


    /**
     * Finds the icon, time and name views once per inflated card, so binding does not search the
     * layout again.
     */
    public class PrayerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView iconView;
        TextView timeView;
        TextView nameView;


        PrayerViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.time);
            iconView = (ImageView) itemView.findViewById(R.id.img);
            nameView = (TextView) itemView.findViewById(R.id.name);


        }

        @Override
        public void onClick(View view) {
            // Forwards the view and current adapter position only when a listener has been set.
            if (listener != null) {
                listener.onItemClick(view, getAdapterPosition());
            }
        }

    }

    private ItemClickListener listener;

}
