/*
 * Callback that receives the tapped card view, its Birthday and its list position.
 */
package com.leo.apps.leo.prayer.time.HijriCalender.Calendar.adapter;

import android.view.View;

import com.leo.apps.leo.prayer.time.HijriCalender.Birthday;

public interface OnBirthdayItemClickListener {
    void onItemClick(View v, Birthday birthday, int position);
}
