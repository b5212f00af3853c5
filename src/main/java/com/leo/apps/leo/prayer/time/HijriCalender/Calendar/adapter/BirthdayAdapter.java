/*
 * Shows a list of Birthday items as RecyclerView cards inflated from birthday_cardview_design,
 * with each item's name followed directly by its details in the title text. A tap on a card's
 * image goes to the listener set through setOnItemClickListener, along with the item and its
 * position. The constructor also reads every row of student_table_pic through BirthdayDatabase
 * into the pictures list, with one ResultSink per row.
 */
package com.leo.apps.leo.prayer.time.HijriCalender.Calendar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.leo.AlIslamiah.R;
import com.leo.apps.leo.prayer.time.HijriCalender.Birthday;
import com.leo.apps.leo.prayer.time.HijriCalender.BirthdayDatabase;
import com.leo.apps.leo.prayer.time.HijriCalender.ResultSink;

import java.util.ArrayList;

public class BirthdayAdapter extends RecyclerView.Adapter<BirthdayAdapter.BirthdayViewHolder> {
    private LayoutInflater inflater;
    private ArrayList<Birthday> items;
    private OnBirthdayItemClickListener itemClickListener;
    BirthdayDatabase dbHelper;
    ArrayList<ResultSink> pictures;

    public BirthdayAdapter(Context context, ArrayList<Birthday> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        dbHelper = new BirthdayDatabase(context);
        pictures = new ArrayList<>();
        Cursor listRecords = dbHelper.rawQuery("SELECT * FROM student_table_pic");
        pictures.clear();

        while (listRecords.moveToNext()) {
            ResultSink picture = new ResultSink();
            // Column 0 is taken as a string and column 1 as bytes, so the table's first two
            // columns must hold those types.
            picture.accept(listRecords.getString(0));
            picture.acceptBytes(listRecords.getBlob(1));
            pictures.add(picture);
        }
        // Closed once every row has been read, so the cursor is not kept open for the adapter's
        // lifetime.
        listRecords.close();

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnBirthdayItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final BirthdayViewHolder holder, final int position) {
        // position indexes the list given to the constructor, the same list whose size
        // getItemCount reports.
        final Birthday item = items.get(position);
        holder.title.setText(item.getName() + item.getDetails());

        // A new listener is set on each bind and replaces the one from the view's previous item,
        // so a recycled card reports its current item and position.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(holder.itemView, item, position);
            }
        });
    }

    @Override
    public BirthdayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.birthday_cardview_design, parent, false);
        return new BirthdayViewHolder(view);
    }

    public class BirthdayViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        public ImageView cameraIcon;
        public ImageView image;

        BirthdayViewHolder(View view) {
            super(view);
            // These ids must exist in birthday_cardview_design, since findViewById returns null
            // for an id the layout lacks.
            title = (TextView) view.findViewById(R.id.dua_name_english);
            image = (ImageView) view.findViewById(R.id.imgv);
            cameraIcon = (ImageView) view.findViewById(R.id.camera);

        }


    }
}
