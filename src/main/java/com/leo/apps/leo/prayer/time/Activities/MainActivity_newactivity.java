/*
 * Drives the app's home screen: it finds a location, turns it into the day's prayer times with
 * PrayerTimeCalculator, and shows the next prayer, the Gregorian and Hijri dates, the street
 * address and a rotating line of dua text. The location comes first from the "lat//lng" string
 * kept in PrayerPrefs, then from a LocationHelper polled every three seconds until it gives
 * nonzero coordinates, at which point refreshPrayerTimes saves them and redraws. The static fields
 * (coordinates, dayOffset, the two PrayerItem lists and the bound TextViews) are shared with the
 * static calculation methods, so bindViews must run before any of those methods touches a view or
 * a list. Most feature tiles play a short fade, then open their screen, going through a loaded
 * interstitial ad first when one exists. The calculator is configured the same way in three places
 * from the "prayer_time", "Dialog__Hight_lat" and "Dialog_Asr" preferences.
 */
package com.leo.apps.leo.prayer.time.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import prayer.ui.PrayerPrefs;
import prayer.ui.PrayerItem;
import app.prayer.core.base.common.util.LocationHelper;
import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import praytimes.calculation.PrayerTimeCalculator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.GoogleApiAvailability;
import com.leo.AlIslamiah.R;
import com.leo.apps.leo.prayer.time.AllahNames.AllahName_Activity_new;
import com.leo.apps.leo.prayer.time.AllahNames.Tasbeeh_new;
import com.leo.apps.leo.prayer.time.HijriCalender.MainActivity;
import com.leo.apps.leo.prayer.time.Quran_activities_new.MainActivity_quran_newclass;
import com.leo.apps.leo.prayer.time.RamzanCalender.RamzanCalender_Activity;
import com.leo.apps.leo.prayer.time.sixkalimah.KalmaActivity_main;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class MainActivity_newactivity extends Activity {
	/**
	 * Coordinates that the prayer-time methods use. They are set only once a location is known:
	 * from saved preferences in onCreate, or from a nonzero fix in the polling check or in
	 * initLocation. Because they are static, they outlive this screen for as long as the process
	 * lives.
	 */
	public static double latitude;
	public static double longitude;
	/**
	 * When true, the next onResume that finds Play services present clears it and starts another
	 * polling thread.
	 */
	public static boolean refreshPending = false;
	/**
	 * Static so that the static updatePrayerTimesView can write the next prayer's time and name;
	 * bindViews fills both views.
	 */
	@SuppressLint("StaticFieldLeak")
    static TextView prayerTimeView;
	@SuppressLint("StaticFieldLeak")
    static TextView prayerNameView;
	/**
	 * Six PrayerItems, Fajr through Isha, filled by computeNextDayPrayerTimes using the
	 * calculator's second time format. bindViews creates the list, so it is null before that.
	 */
	public static ArrayList<PrayerItem> nextDayPrayerTimes;

	/**
	 * Null until setupAds creates it, and it stays null if setupAds throws before that point;
	 * every tile handler checks for null before using it.
	 */
	InterstitialAd interstitialAd;
	/**
	 * Records the last tile tapped: 0 prayerTimeLayout, 1 duaLayout, 2 qiblaLayout, 3 quranLayout,
	 * 4 mosqueLayout, 5 allahNamesLayout, 6 ramzanLayout, 7 tasbeehLayout, 8 kalmaLayout, 9
	 * hijriCalendarLayout. Taps on shareLayout, halalLayout and viewAllNamazView leave it
	 * unchanged.
	 */
	public static int selectedSection;
	RelativeLayout nameAddHelpLayout;
	LocationHelper locationHelper;
	@SuppressLint("StaticFieldLeak")
    static TextView dateView,hijriDateView;
	public static TextView addressView;
	public TextView labelView, muteTextView,viewAllNamazView;
	/**
	 * Last coordinates read from a LocationHelper. A latitude of exactly 0.0 means no fix yet, so
	 * a real position on the equator reads as none. savedLongitude starts at 0.0 by default.
	 */
	double savedLatitude = 0.0, savedLongitude;
	private TypeWriter_newactivity slidingText;
	ProgressBar progressBar;
	/**
	 * Keeps the polling loop alive. It is cleared once coordinates are published or when the
	 * screen is destroyed; the background thread reads it and the main thread writes it.
	 */
	boolean isLoading = true;
    ImageView backgroundImage, settingButton;
	Button soundButton;
	LinearLayout soundLayout;
    Animation zoomInAnimation, zoomOutAnimation;
    LinearLayout ramzanLayout, hijriCalendarLayout;
	LinearLayout duaLayout, allahNamesLayout, quranLayout,
	prayerTimeLayout, qiblaLayout, shareLayout,mosqueLayout,
	tasbeehLayout,kalmaLayout,halalLayout;
    TextView slidingTextView;
	/**
	 * Nine lines cycled by the sliding-text runnable in onCreate; that runnable's wrap value of 9
	 * must match this length.
	 */
	String[] duaTexts;
	/**
	 * Boxed and null until onCreate reads the "sound" preference. The sound tile unboxes it, so
	 * that read must have succeeded first.
	 */
	Boolean soundOn = null;
    /**
     * Days added to today for the date and times shown. onResume sets it to 0; because it is
     * static, any change to it affects the next calculation from any caller.
     */
    public static int dayOffset;


    /**
     * Fills duaTexts at construction, so the lines are ready before onCreate posts the first
     * sliding-text step.
     */
    public MainActivity_newactivity() {
        duaTexts = new String[]{"I Intend to keep the fast for month of Ramadan",

                "O Allah! I fasted for you and I believe in you and I put my "
                        + "trust in You and I break my fast with your sustenance.",

                "O Allah (Almighty) I live and die in your name.",

                "In the name of Allah and with the blessings of Allah I begin (eating)",

                "Thanks to Allah Azzawajal who fed us and made us among Muslims",

                "O Allah(\u0639\u064e\u0632\u0651\u064e \u0648\u064e\u062c\u064e\u0644\u0651\u064e)! I ask you for the goodness of the places of"
                        + " entering and exiting.",

                "Oh Allah! Open the doors for me of your Blessings.",

                "Oh Allah! I ask you of your Favour",

                "Thanks to Allah Azzawajal. Pure is he who subdude this, other"
                        + " wise we could not make this obedient."};
    }

	/**
	 * Computes tomorrow's six times (Fajr, Sunrise, Dhuhr, Asr, Maghrib, Isha) into a new raw
	 * list, without touching any view or shared list. If the calculator's result splits into fewer
	 * than seven pieces, or any step throws, the empty catch returns whatever items were added up
	 * to that point, so callers may get fewer than six.
	 */
	public static ArrayList getPrayerTimes(double latitude, double longitude,
			Context context) {
		// Initialises PrayerPrefs itself from the given context, unlike updatePrayerTimesView and
		// computeNextDayPrayerTimes, which rely on an earlier initPrefs call.
		PrayerPrefs.initPrefs(context);
		ArrayList prayerItems = new ArrayList();
		PrayerTimeCalculator calculator = new PrayerTimeCalculator();
		calculator.setTimeFormat(0);
		String calc_method = PrayerPrefs.getString("prayer_time", "");
		// The preference is matched by substring in this order. A value that contains none of the
		// listed names leaves the calculator's own default method in place; only an empty value
		// selects method 4 explicitly.
		if (!calc_method.equals("")) {
			if (calc_method.contains("Karachi")) {
				calculator.setCalcMethod(1);
			} else if (calc_method.contains("Egypt")) {
				calculator.setCalcMethod(5);
			} else if (calc_method.contains("ISNA")) {
				calculator.setCalcMethod(2);
			} else if (calc_method.contains("Jafari")) {
				calculator.setCalcMethod(0);
			} else if (calc_method.contains("Makkah")) {
				calculator.setCalcMethod(4);
			} else if (calc_method.contains("Tehran")) {
				calculator.setCalcMethod(7);
			} else if (calc_method.contains("MWL")) {
				calculator.setCalcMethod(3);
			}
		} else {
			calculator.setCalcMethod(4); // Default is umm al-qura
		}

		// High-latitude rule, chosen by the same pattern: an empty value gives 3, and unmatched
		// text keeps the calculator's default.
		String d_lat = PrayerPrefs.getString("Dialog__Hight_lat", "");
		if (!d_lat.equals("")) {
			if (d_lat.contains("AngleBased")) {
				calculator.setHighLatsMethod(3);
			} else if (d_lat.contains("None")) {
				calculator.setHighLatsMethod(0);
			} else if (d_lat.contains("MidNight")) {
				calculator.setHighLatsMethod(1);
			} else if (d_lat.contains("OneSeventh")) {
				calculator.setHighLatsMethod(2);
			}
		} else
			calculator.setHighLatsMethod(3);

		// Any non-empty value without "Hanafi" selects juristic 0, the same as an empty value.
		String d_asr = PrayerPrefs.getString("Dialog_Asr", "");
		if (!d_asr.equals("")) {
			if (d_asr.contains("Hanafi")) {
				calculator.setAsrJuristic(1);
			} else {
				calculator.setAsrJuristic(0);
			}
		} else {
			calculator.setAsrJuristic(0);
		}
		// Seven zero offsets, so no returned time is shifted.
		int[] offset = { 0, 0, 0, 0, 0, 0, 0 };
		calculator.setOffsets(offset);
		TimeZone tz = Calendar.getInstance().getTimeZone();
		Calendar c = Calendar.getInstance();
		// The current offset from UTC in hours, including daylight saving: UTC+5:30 gives 19800000
		// / 3600000.0 = 5.5.
		double timezone = tz.getOffset(c.getTimeInMillis()) / 3600000.0;
		// tomorrow's date
		Calendar calendar = Calendar.getInstance();
		// The date moves one day ahead, so the returned times are tomorrow's.
		calendar.add(Calendar.DATE, 1);
		ArrayList<String> timeStrings = calculator.getTimes(calendar, latitude,
				longitude, timezone);
		try {
			// Splits the list's text form, such as "[05:12, 06:30, ...]", on commas. The first
			// piece keeps "[" and the last keeps "]", and both are stripped below; every piece
			// after the first keeps a leading space. Piece 5 is skipped, and Isha is read from
			// piece 6.
			String[] times = timeStrings.toString().split(",");
			String fajr = times[0];
			fajr = fajr.replace("[", "");
			PrayerItem fajrItem = new PrayerItem();
			fajrItem.setName("Fajr");
			fajrItem.setTime(fajr);
			prayerItems.add(fajrItem);

			String sunrise = times[1];
			PrayerItem sunriseItem = new PrayerItem();
			sunriseItem.setName("Sunrise");
			sunriseItem.setTime(sunrise);
			prayerItems.add(sunriseItem);

			String dhuhr = times[2];
			PrayerItem dhuhrItem = new PrayerItem();
			dhuhrItem.setName("Dhuhr");
			dhuhrItem.setTime(dhuhr);
			prayerItems.add(dhuhrItem);

			String asr = times[3];
			PrayerItem asrItem = new PrayerItem();
			asrItem.setName("Asr");
			asrItem.setTime(asr);
			prayerItems.add(asrItem);

			String maghrib = times[4];
			PrayerItem maghribItem = new PrayerItem();
			maghribItem.setName("Maghrib");
			maghribItem.setTime(maghrib);
			prayerItems.add(maghribItem);

			String isha = times[6];
			isha = isha.replace("]", "");
			PrayerItem ishaItem = new PrayerItem();
			ishaItem.setName("Isha");
			ishaItem.setTime(isha);
			prayerItems.add(ishaItem);
		} catch (Exception exception) {

		}
		return prayerItems;
	}

	// Initialize image showing library
	public static void initImageLoader(Context context) {
		// Sets up the shared ImageLoader that onCreate uses for the background image; init must
		// happen before any displayImage call.
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
		config.threadPriority(3);
		config.denyCacheImageMultipleSizesInMemory();
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		// A 50 MB disk cache: 50 × 1024 × 1024 = 52428800 bytes.
		config.diskCacheSize(52428800);
		// LIFO runs the newest queued request first.
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		config.writeDebugLogs();
		ImageLoader.getInstance().init(config.build());
	}

	/**
	 * Recomputes the Hijri date, the Gregorian date and the next prayer for the given coordinates,
	 * for today plus dayOffset, and refills prayerTimes. bindViews must have run first, because
	 * dateView is written outside any try. Failures in the Hijri block or the next-prayer block
	 * are caught (the second one is logged) and leave those views as they were. Time format 0 must
	 * produce "H:MM"-style strings, since the comparison below parses the hours and minutes as
	 * integers.
	 */
	@SuppressLint("SetTextI18n")
	public static void updatePrayerTimesView(double latitude, double longitude) {

		PrayerTimeCalculator calculator = new PrayerTimeCalculator();
		calculator.setTimeFormat(0);
		String calc_method = PrayerPrefs.getString("prayer_time", "");
		if (!calc_method.equals("")) {
			if (calc_method.contains("Karachi")) {
				calculator.setCalcMethod(1);
			} else if (calc_method.contains("Egypt")) {
				calculator.setCalcMethod(5);
			} else if (calc_method.contains("ISNA")) {
				calculator.setCalcMethod(2);
			} else if (calc_method.contains("Jafari")) {
				calculator.setCalcMethod(0);
			} else if (calc_method.contains("Makkah")) {
				calculator.setCalcMethod(4);
			} else if (calc_method.contains("Tehran")) {
				calculator.setCalcMethod(7);
			} else if (calc_method.contains("MWL")) {
				calculator.setCalcMethod(3);
			}
		} else {
			calculator.setCalcMethod(4); // DEFAULT IS UMM AL QURAH,SAUDI ARABIA
		}
		Log.d("CalcMethod", calc_method+"");
		String d_lat = PrayerPrefs.getString("Dialog__Hight_lat", "");
		if (!d_lat.equals("")) {
			if (d_lat.contains("AngleBased")) {
				calculator.setHighLatsMethod(3);
			} else if (d_lat.contains("None")) {
				calculator.setHighLatsMethod(0);
			} else if (d_lat.contains("MidNight")) {
				calculator.setHighLatsMethod(1);
			} else if (d_lat.contains("OneSeventh")) {
				calculator.setHighLatsMethod(2);
			}
		} else
			calculator.setHighLatsMethod(3);

        Log.d("Dialog__Hight_lat", d_lat+"");


        String d_asr = PrayerPrefs.getString("Dialog_Asr", "");
		if (!d_asr.equals("")) {
			if (d_asr.contains("Hanafi"))
				calculator.setAsrJuristic(1);
			else {
				calculator.setAsrJuristic(0);
			}
		} else
			calculator.setAsrJuristic(0); // Shafii default
        Log.d("Dialog_Asr", d_asr+"");
		int[] offset = { 0, 0, 0, 0, 0, 0, 0 };
		calculator.setOffsets(offset);
		TimeZone tz = Calendar.getInstance().getTimeZone();
		Calendar c = Calendar.getInstance();
		double timezone = tz.getOffset(c.getTimeInMillis()) / 3600000.0;
        Log.d("timezone", timezone+"");
		try {
            int hijriDayShift;
            // The "days" preference shifts the Hijri date: "1" gives +1, "2" gives +2, "-11" gives
            // −1 and "-22" gives −2; "0", an empty value or any other value gives 0. The Gregorian
            // date below uses dayOffset instead, so the two dates are shifted independently.
            String daysSetting = PrayerPrefs.getString("days", "");
            if (!daysSetting.equals("")) {
                if (daysSetting.equals("1")) {
                    hijriDayShift = 1;
                } else if (daysSetting.equals("2")) {
                    hijriDayShift = 2;
                } else if (daysSetting.equals("-11")) {
                    hijriDayShift = -1;
                } else if (daysSetting.equals("-22")) {
                    hijriDayShift = -2;
                } else if (daysSetting.equals("0")) {
                    hijriDayShift = 0;
                }

                else {
                    hijriDayShift = 0;
                }
            } else {
                hijriDayShift = 0;
            }

            UmmalquraCalendar hijriDate = new UmmalquraCalendar();
            hijriDate.add(Calendar.DATE, hijriDayShift);

            // The date is shifted whole, so day 29 shifted by 2 moves into the next month.
            hijriDateView.setText(hijriDate.get(Calendar.DATE) + " "
                    + hijriDate.getDisplayName(Calendar.MONTH,
                    Calendar.LONG, Locale.ENGLISH) + " "
                    + hijriDate.get(Calendar.YEAR));


        } catch (Exception e) {
        }

        Calendar calendar = Calendar.getInstance();
		// Today plus dayOffset days. onResume resets dayOffset to 0, so a refresh from there
		// shows today.
		calendar.add(Calendar.DATE, dayOffset);
		Date date = calendar.getTime();
		// The weekday's full name, a two-digit day, the short month and a four-digit year, joined
		// by spaces for dateView.
		String day = (String) DateFormat.format("EEEE", date);
		String dayOfMonth = (String) DateFormat.format("dd", date);
		String month = (String) DateFormat.format("MMM", date);
		String year = (String) DateFormat.format("yyyy", date);
		Log.d("cgetTime", date+"");
		dateView.setText(day + " " + dayOfMonth + " " + month + " " + year);
		ArrayList<String> timeStrings = calculator.getTimes(calendar, latitude,
				longitude, timezone);
		try {
			Log.d("Calendar",calendar+"");
			// Uses the same parsing as getPrayerTimes, with six items and Isha at index 5 taken
			// from piece 6. The list is cleared first, so a failure partway through leaves it
			// partly filled.
			prayerTimes.clear();
			String[] times = timeStrings.toString().split(",");
			String fajr = times[0];
			fajr = fajr.replace("[", "");
			PrayerItem fajrItem = new PrayerItem();
			fajrItem.setName("Fajr");
			fajrItem.setTime(fajr);
			prayerTimes.add(fajrItem);

			String sunrise = times[1];
			PrayerItem sunriseItem = new PrayerItem();
			sunriseItem.setName("Sunrise");
			sunriseItem.setTime(sunrise);
			prayerTimes.add(sunriseItem);

			String dhuhr = times[2];
			PrayerItem dhuhrItem = new PrayerItem();
			dhuhrItem.setName("Dhuhr");
			dhuhrItem.setTime(dhuhr);
			prayerTimes.add(dhuhrItem);

			String asr = times[3];
			PrayerItem asrItem = new PrayerItem();
			asrItem.setName("Asr");
			asrItem.setTime(asr);
			prayerTimes.add(asrItem);

			String maghrib = times[4];
			PrayerItem maghribItem = new PrayerItem();
			maghribItem.setName("Maghrib");
			maghribItem.setTime(maghrib);
			prayerTimes.add(maghribItem);

			String isha = times[6];
			isha = isha.replace("]", "");
			PrayerItem ishaItem = new PrayerItem();
			ishaItem.setName("Isha");
			ishaItem.setTime(isha);
			prayerTimes.add(ishaItem);

			final Calendar currentCalendar = Calendar.getInstance();
			// The current clock as minutes since midnight: 14:05 gives 14 × 60 + 5 = 845. For hour
			// 0 the else branch adds only the minutes, so 00:20 gives 20.
			String currentClock = new SimpleDateFormat("HH:mm").format(currentCalendar.getTime());
			String[] currentParts = currentClock.split(":");
			String currentHour = currentParts[0];
			String currentMinute = currentParts[1];
			int num_hours = Integer.parseInt(currentHour.trim());
			int num_hours_in_minute = 60;
			int custom_num_hours_in_minute = 0;
			if (num_hours > 0) {
				custom_num_hours_in_minute += num_hours * num_hours_in_minute;
			} else {
				custom_num_hours_in_minute = num_hours;
			}
			int currentTime = Integer.parseInt(currentMinute.trim()) + (custom_num_hours_in_minute);
			// Each prayer time is converted the same way after trimming the leading space left by
			// the split; "05:12" gives 5 × 60 + 12 = 312.
			String[] fajrParts = prayerTimes.get(0).getTime().split(":");
			String fajrHour = fajrParts[0];
			String fajrMinute = fajrParts[1];
			int num_hours_pray = Integer.parseInt(fajrHour.trim());
			int num_hours_in_minute_pray = 60;
			int final_time_pray = 0;
			if (num_hours_pray > 0) {
				final_time_pray += num_hours_pray * num_hours_in_minute_pray;
			} else {
				final_time_pray = num_hours_pray;
			}
			int fajrTime = final_time_pray + (Integer.parseInt(fajrMinute.trim()));

			// Walks Fajr, Dhuhr, Asr, Maghrib and Isha (indexes 0, 2, 3, 4, 5 of prayerTimes) and
			// shows the first one still ahead; Sunrise at index 1 is never shown. The checks are
			// strict, so at exactly 12:30 a 12:30 prayer counts as passed.
			if (currentTime < fajrTime) {

				prayerTimeView.setText(prayerTimes.get(0).getTime());
				prayerNameView.setText(prayerTimes.get(0).getName());

			}

			// SECOND CONDITION

			else {

				String[] dhuhrParts = prayerTimes.get(2).getTime()
						.split(":");
				String dhuhrHour = dhuhrParts[0];
				String dhuhrMinute = dhuhrParts[1];
				int num_hours_second = Integer.parseInt(dhuhrHour.trim());
				int num_hours_in_minute_second = 60;
				int custom_num_hours_in_minute_second = 0;
				if (num_hours_second > 0) {
					custom_num_hours_in_minute_second += num_hours_second
							* num_hours_in_minute_second;
				} else {
					custom_num_hours_in_minute_second = num_hours_second;
				}
				int dhuhrTime = custom_num_hours_in_minute_second
						+ (Integer.parseInt(dhuhrMinute.trim()));

				// Example: at 14:05 (845), with Dhuhr at 12:15 (735) and Asr at 15:40 (940), this
				// check fails, the Asr check passes, and Asr is shown.
				if (currentTime < dhuhrTime) {
					prayerTimeView.setText(prayerTimes.get(2).getTime());

					prayerNameView.setText(prayerTimes.get(2).getName());

				} else {

					// 3RD CONDITION

					String[] asrParts = prayerTimes.get(3).getTime()
							.split(":");
					String asrHour = asrParts[0];
					String asrMinute = asrParts[1];
					int num_hours_third = Integer.parseInt(asrHour.trim());
					int num_hours_in_minute_third = 60;
					int custom_num_hours_in_minute_third = 0;
					if (num_hours_third > 0) {
						custom_num_hours_in_minute_third += num_hours_third
								* num_hours_in_minute_third;
					} else {
						custom_num_hours_in_minute_third = num_hours_third;
					}
					int asrTime = (Integer.parseInt(asrMinute
							.trim()))
							+ custom_num_hours_in_minute_third;

					if (currentTime < asrTime) {

						prayerTimeView.setText(prayerTimes.get(3).getTime());

						prayerNameView
								.setText(prayerTimes.get(3).getName());

					} else {

						// 4th CONDITION

						String[] maghribParts = prayerTimes.get(4)
								.getTime().split(":");
						String maghribHour = maghribParts[0];
						String maghribMinute = maghribParts[1];
						int num_hours_fourth = Integer.parseInt(maghribHour.trim());
						int num_hours_in_minute_fourth = 60;
						int custom_num_hours_in_minute_fourth = 0;
						if (num_hours_fourth > 0) {
							custom_num_hours_in_minute_fourth += num_hours_fourth
									* num_hours_in_minute_fourth;
						} else {
							custom_num_hours_in_minute_fourth = num_hours_fourth;
						}
						int maghribTime = (Integer
								.parseInt(maghribMinute.trim()))
								+ custom_num_hours_in_minute_fourth;

						if (currentTime < maghribTime) {

							prayerTimeView.setText(prayerTimes.get(4)
									.getTime());

							prayerNameView.setText(prayerTimes.get(4)
									.getName());
						} else {
							// 5th CONDITION

							String[] ishaParts = prayerTimes.get(5)
									.getTime().split(":");
							String ishaHour = ishaParts[0];
							String ishaMinute = ishaParts[1];
							int num_hours_fifth = Integer.parseInt(ishaHour
									.trim());
							int num_hours_in_minute_fifth = 60;
							int custom_num_hours_in_minute_fifth = 0;
							if (num_hours_fifth > 0) {
								custom_num_hours_in_minute_fifth += num_hours_fifth
										* num_hours_in_minute_fifth;
							} else {
								custom_num_hours_in_minute_fifth = num_hours_fifth;
							}
							int ishaTime = (Integer
									.parseInt(ishaMinute.trim()))
									+ (custom_num_hours_in_minute_fifth);
							if (currentTime < ishaTime) {

								prayerTimeView.setText(prayerTimes.get(5)
										.getTime());

								prayerNameView.setText(prayerTimes.get(5)
										.getName());
							}

							else {

								// After Isha has passed, this shows Fajr from the same list, which
								// is Fajr for the date just computed and not for the following
								// day.
								prayerTimeView.setText(prayerTimes.get(0)
										.getTime());

								prayerNameView.setText(prayerTimes.get(0)
										.getName());
							}

						}
					}
				}
			}
			Log.d("current_time", currentTime+"");
		} catch (Exception exception) {
			Log.d("time123",exception.toString());
		}

	}

	/**
	 * Six PrayerItems for the shown date, Fajr through Isha at indexes 0 to 5; bindViews creates
	 * the list and updatePrayerTimesView refills it.
	 */
	public static ArrayList<PrayerItem> prayerTimes;

	/**
	 * Returns true only when Play services reports success (0). Otherwise it shows the library's
	 * error dialog with request code 2, so the context must be an Activity or the cast throws.
	 */
	public static boolean checkPlayServices(Context myContext) {
		int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(myContext);
		if (result != 0) {
			GoogleApiAvailability.getInstance().getErrorDialog((Activity)myContext, result, 2)
					.show();
			return false;
		}
		return true;
	}

	/**
	 * Fills nextDayPrayerTimes using the same preference mapping as the other two calculators, for
	 * today plus dayOffset. It has no try block, so an index or null failure propagates to the
	 * caller; in onCreate that caller's catch logs it. nextDayPrayerTimes must already exist,
	 * which bindViews ensures.
	 */
	public static void computeNextDayPrayerTimes(double latitude, double longitude) {
		PrayerTimeCalculator calculator = new PrayerTimeCalculator();
		// Uses a different time-format setting from updatePrayerTimesView, so strings in
		// nextDayPrayerTimes need not share the shape of those in prayerTimes.
		calculator.setTimeFormat(1);
		String calc_method = PrayerPrefs.getString("prayer_time", "");
		if (!calc_method.equals("")) {
			if (calc_method.contains("Karachi")) {
				calculator.setCalcMethod(1);
			} else if (calc_method.contains("Egypt")) {
				calculator.setCalcMethod(5);
			} else if (calc_method.contains("ISNA")) {
				calculator.setCalcMethod(2);
			} else if (calc_method.contains("Jafari")) {
				calculator.setCalcMethod(0);
			} else if (calc_method.contains("Makkah")) {
				calculator.setCalcMethod(4);
			} else if (calc_method.contains("Tehran")) {
				calculator.setCalcMethod(7);
			} else if (calc_method.contains("MWL")) {
				calculator.setCalcMethod(3);
			}
		} else {
			calculator.setCalcMethod(4); //UMM AL QURAH,SAUDI ARABIA
		}
		String d_lat = PrayerPrefs.getString("Dialog__Hight_lat", "");
		if (!d_lat.equals("")) {
			if (d_lat.contains("AngleBased")) {
				calculator.setHighLatsMethod(3);
			} else if (d_lat.contains("None")) {
				calculator.setHighLatsMethod(0);
			} else if (d_lat.contains("MidNight")) {
				calculator.setHighLatsMethod(1);
			} else if (d_lat.contains("OneSeventh")) {
				calculator.setHighLatsMethod(2);
			}
		} else
			calculator.setHighLatsMethod(3);

        Log.d("Dialog__Hight_lat", d_lat+"");
		String d_asr = PrayerPrefs.getString("Dialog_Asr", "");
		if (!d_asr.equals("")) {
			if (d_asr.contains("Hanafi"))
				calculator.setAsrJuristic(1);
			else {
				calculator.setAsrJuristic(0);
			}
		} else
			calculator.setAsrJuristic(0); // Shaii


        int[] offset = {0, 0, 0, 0, 0, 0, 0};
		calculator.setOffsets(offset);
		TimeZone tz = Calendar.getInstance().getTimeZone();
		Calendar c = Calendar.getInstance();
		double timezone = tz.getOffset(c.getTimeInMillis()) / 3600000.0;


		// With dayOffset at 0, as onResume sets it, these are the times for today.
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, dayOffset);
		ArrayList<String> timeStrings = calculator.getTimes(calendar, latitude,
				longitude, timezone);
		// Cleared before parsing and then split the same way as in getPrayerTimes, with Isha taken
		// from piece 6.
		nextDayPrayerTimes.clear();
		String[] times = timeStrings.toString().split(",");
		String fajr = times[0];
		fajr = fajr.replace("[", "");
		PrayerItem fajrItem = new PrayerItem();
		fajrItem.setName("Fajr");
		fajrItem.setTime(fajr);
		nextDayPrayerTimes.add(fajrItem);

		String sunrise = times[1];
		PrayerItem sunriseItem = new PrayerItem();
		sunriseItem.setName("Sunrise");
		sunriseItem.setTime(sunrise);
		nextDayPrayerTimes.add(sunriseItem);

		String dhuhr = times[2];
		PrayerItem dhuhrItem = new PrayerItem();
		dhuhrItem.setName("Dhuhr");
		dhuhrItem.setTime(dhuhr);
		nextDayPrayerTimes.add(dhuhrItem);

		String asr = times[3];
		PrayerItem asrItem = new PrayerItem();
		asrItem.setName("Asr");
		asrItem.setTime(asr);
		nextDayPrayerTimes.add(asrItem);

		String maghrib = times[4];
		PrayerItem maghribItem = new PrayerItem();
		maghribItem.setName("Maghrib");
		maghribItem.setTime(maghrib);
		nextDayPrayerTimes.add(maghribItem);

		String isha = times[6];
		isha = isha.replace("]", "");
		PrayerItem ishaItem = new PrayerItem();
		ishaItem.setName("Isha");
		ishaItem.setTime(isha);
		nextDayPrayerTimes.add(ishaItem);
	}

	/**
	 * Sends an ACTION_SEND plain-text intent whose message holds a store listing address built
	 * from this app's package name. startActivity throws ActivityNotFoundException if no app can
	 * handle the intent.
	 */
	public static void shareApp(Context context) {
		String appPackageName = context.getPackageName(); // getPackageName()
															// from Context
															// or Activity
															// object
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT,
				"Check out Azanic Prayer Time App at: https://play.google.com/store/apps/details?id="
						+ appPackageName);
		sendIntent.setType("text/plain");
		context.startActivity(sendIntent);
	}

	/**
	 * Publishes the current static coordinates. It saves them as "lat//lng" (for example
	 * "12.5//-3.25") for onCreate to parse on a later start, then redraws the times, fills
	 * nextDayPrayerTimes and looks up the address. Prefs are initialised first because this can
	 * run from the polling check.
	 */
	public void refreshPrayerTimes() {
		PrayerPrefs.initPrefs(getApplicationContext());
        PrayerPrefs.putString("location", latitude + "//" + longitude);
        updatePrayerTimesView(latitude, longitude);
        computeNextDayPrayerTimes(latitude, longitude);
		showAddress(latitude, longitude);
	}

	/**
	 * Reverse-geocodes the point and writes the first match into addressView: each address line
	 * followed by a newline, then the locality and a tab. A null locality is appended as the text
	 * "null". With no match, or after an IOException (which is printed), the view keeps its old
	 * text. The lookup runs on the calling thread.
	 */
	public void showAddress(double current_latitude,
							double current_longitude) {
		StringBuilder addressText = new StringBuilder();
		Geocoder geocoder = new Geocoder(MainActivity_newactivity.this, Locale.getDefault());
		try {
			List<Address> addresses = geocoder.getFromLocation(
                    current_latitude, current_longitude, 1);
			if (addresses != null && addresses.size() > 0) {
				Address address = addresses.get(0);
				// getMaxAddressLineIndex is inclusive, hence the <=; it is -1 when there are no
				// lines, so the loop is skipped.
				for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
					addressText.append(address.getAddressLine(i)).append("\n");
				}
				addressText.append(address.getLocality()).append("\t");
                addressView.setText(addressText.toString());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Created on the main thread when the activity is built, so runnables posted to it run there
	 * and may touch views.
	 */
	Handler handler = new Handler();

	// Polls the location helper every 3 seconds until a location is available
	public void startLocationPolling() {
		// A background thread posts a check to the main thread every 3 s until isLoading turns
		// false, as it does at onDestroy. A check with no fix creates a LocationHelper and stores
		// its coordinates. A later check that finds them nonzero publishes them, refreshes the
		// screen and stops the loop. Each call starts a new thread.
		new Thread(new Runnable() {
			public void run() {

				// The flag is checked before each post, so if isLoading is already false, as it is
				// after a fix has been published, a new thread ends without posting anything.
				while (isLoading) {

					handler.post(new Runnable() {
						@Override
						public void run() {
							if (savedLatitude == 0.0) {
								locationHelper = new LocationHelper(
										MainActivity_newactivity.this);
								savedLatitude = locationHelper.getLatitude();
								savedLongitude = locationHelper.getLongitude();
							} else {
								latitude = savedLatitude;
								longitude = savedLongitude;
								refreshPrayerTimes();
								progressBar.setVisibility(View.GONE);
								isLoading = false;
							}
						}
					});
					try {
						Thread.sleep(3000L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}

		}).start();
	}

	/**
	 * Looks up every view this screen uses and creates the two static PrayerItem lists, replacing
	 * any lists left by an earlier instance. R.id.txtSliding is looked up twice: once as a plain
	 * TextView for the slide-in animation and once as the TypeWriter that types the dua lines,
	 * hence the lint suppression.
	 */
	@SuppressLint("CutPasteId")
	public void bindViews() {
		hijriDateView = (TextView) this.findViewById(R.id.hijriDates);
		dateView = (TextView) this.findViewById(R.id.Geocoder_tv);
		prayerTimes = new ArrayList();
		nextDayPrayerTimes = new ArrayList();

		settingButton = (ImageView) this.findViewById(R.id.setting_btn);
		prayerTimeView = (TextView) this.findViewById(R.id.time_tv);
		prayerNameView = (TextView) this.findViewById(R.id.namazName);
		ramzanLayout = (LinearLayout) this.findViewById(R.id.M_name);
		soundButton = (Button) this.findViewById(R.id.sound_btn);
		soundLayout = (LinearLayout) this.findViewById(R.id.sound);
		muteTextView = (TextView) this.findViewById(R.id.mute_tv);
		duaLayout = (LinearLayout) this.findViewById(R.id.dua_btn);
		allahNamesLayout = (LinearLayout) this
				.findViewById(R.id.Allahnames_btn);
		quranLayout = (LinearLayout) this.findViewById(R.id.quran_btn);
		shareLayout = (LinearLayout) this.findViewById(R.id.share_btn);
		addressView = (TextView) this.findViewById(R.id.address_tv);
		prayerTimeLayout = (LinearLayout) findViewById(R.id.prayertime_btn);
		qiblaLayout = (LinearLayout) this.findViewById(R.id.qibla_btn);
		
		tasbeehLayout = (LinearLayout) this.findViewById(R.id.tasbeeh);
		hijriCalendarLayout = (LinearLayout) this.findViewById(R.id.hijriCalender);
		kalmaLayout = (LinearLayout) this.findViewById(R.id.kalma);
		labelView = (TextView) this.findViewById(R.id.tv);
		slidingTextView = (TextView) this.findViewById(R.id.txtSliding);

		viewAllNamazView = (TextView) this.findViewById(R.id.view_all_namaz);
		mosqueLayout = (LinearLayout) this.findViewById(R.id.mosque_btn);
		halalLayout = (LinearLayout) this.findViewById(R.id.halal);

		slidingText = (TypeWriter_newactivity) this
				.findViewById(R.id.txtSliding);
		slidingText.setCharacterDelay(30);
	}


	/**
	 * Adds a leaderboard banner to the adMobView_help container, which must be a RelativeLayout,
	 * and prepares the interstitial that the tiles show. Any exception is swallowed, so everything
	 * set before the failing step stays in place and nothing after it is set.
	 */
	public void setupAds() {
		try {
			String banner_id = getString(R.string.banner_id1);
			View adcontainer = findViewById(R.id.adMobView_help);
			AdView mainAdView = new AdView(getApplicationContext());
			mainAdView.setAdSize(AdSize.LEADERBOARD);
			mainAdView.setAdUnitId(banner_id);
			((RelativeLayout) adcontainer).addView(mainAdView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mainAdView.loadAd(adRequest);
			// If anything above throws, the catch leaves interstitialAd null, and the tile
			// handlers then open their screens without it.
			interstitialAd = new InterstitialAd(this);
			String interstitial_id = getString(R.string.intersitial_id2);
			interstitialAd.setAdUnitId(interstitial_id);
			loadInterstitialAd();

			// The listener is attached after loadAd. Its callbacks arrive on the main thread after
			// onCreate returns, by which point nameAddHelpLayout, which onCreate finds after
			// setupAds, has been set.
			mainAdView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					nameAddHelpLayout.setVisibility(View.VISIBLE);
				}

			});

		} catch (Exception exception) {

		}
	}

	/**
	 * Starts location discovery. With location enabled and no fix yet, which is the state onCreate
	 * always calls it in, it starts polling and also reads a LocationHelper at once. That way the
	 * first polled check, which runs after onCreate returns, can publish those coordinates right
	 * away if they are nonzero. With location disabled it asks the helper to request enabling and
	 * starts no polling.
	 */
	public void initLocation() {
		progressBar = (ProgressBar) findViewById(R.id.pb);
		locationHelper = new LocationHelper(this);
		if (locationHelper.isEnabled()) {
			if (savedLatitude == 0.0) {

				startLocationPolling();
				locationHelper = new LocationHelper(MainActivity_newactivity.this);
				savedLatitude = locationHelper.getLatitude();
				savedLongitude = locationHelper.getLongitude();
			} else {
				latitude = savedLatitude;
				longitude = savedLongitude;
				refreshPrayerTimes();
				progressBar.setVisibility(View.GONE);
				isLoading = false;
			}
		} else {
			locationHelper.requestEnable();

		}
	}

	/**
	 * Opens a maps search for mosques. The intent is limited to the maps app package, and any
	 * failure, such as that app being absent, is swallowed.
	 */
	public void openMosqueMap() {
		try {

			Uri gmmIntentUri = Uri.parse("geo:0,0?q=mosque");
			Intent mapIntent = new Intent(Intent.ACTION_VIEW,
					gmmIntentUri);
			mapIntent.setPackage("com.google.android.apps.maps");
			startActivity(mapIntent);

		} catch (Exception e) {
		}
	}

	public void loadInterstitialAd() {
		// Requests only when no ad is loaded. interstitialAd must already exist, which holds only if
		// setupAds got past its creation.
		if (!interstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		}
	}

	@Override
	public void onBackPressed() {
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		Fragment prev = getFragmentManager().findFragmentByTag("dialog");
		if (prev != null) {
			ft.remove(prev);
		}
		ft.addToBackStack(null);
		// Back closes this screen with finish() instead of using the default back handling.
		finish();
	}

    // //////////////// CREATE ON ACTIVITY////////////

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The setup order matters. bindViews creates the lists and views that every later step
		// writes to, setupAds creates interstitialAd before any tile can be tapped, and
		// initLocation may start polling whose first check runs only after this method returns.
		// The saved location is then applied straight away, so times show before a fresh fix
		// arrives.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		// initialize the views
		bindViews();
		// ads
		setupAds();
		// Found after setupAds returns; the banner's onAdLoaded callback uses it later.
		nameAddHelpLayout = (RelativeLayout) this
				.findViewById(R.id.name_add_help);

		initLocation();
		// Must come before the displayImage call below, which uses the shared loader.
		initImageLoader(this);
		PrayerPrefs.initPrefs(getApplicationContext());
		backgroundImage = (ImageView) findViewById(R.id.image);
		ImageLoader.getInstance()
		.displayImage(
				"drawable://" + R.drawable.main_background,
				backgroundImage);
		zoomInAnimation = AnimationUtils.loadAnimation(this,
				R.anim.zommin);
		zoomOutAnimation = AnimationUtils.loadAnimation(this,
				R.anim.zoomout);

		backgroundImage.setAnimation(zoomInAnimation);
		backgroundImage.setAnimation(zoomOutAnimation);

		// Shows the next dua every 10 seconds. The runnable reposts itself with postDelayed, so it
		// keeps running for as long as the view exists.
		slidingText.post(new Runnable() {

			private int index = 0;

			@Override
			public void run() {
				slidingText.animateText(duaTexts[index]);
				slidingText.animate();
				// index runs from 0 to 8 and wraps: after the ninth line, ++index reaches 9 and is
				// reset to 0.
				if (++index == 9) {
					index = 0;
				}
				slidingText.postDelayed(this, 10000); // delay
														// time
			}
		});
		Animation blinkingTextAnimation = AnimationUtils
				.loadAnimation(this, R.anim.slide_in);
		slidingTextView.startAnimation(blinkingTextAnimation);
		blinkingTextAnimation.setRepeatCount(Animation.INFINITE);
		blinkingTextAnimation.setDuration(500);

		String currentDate = java.text.DateFormat.getDateInstance().format(new Date());
		Log.d("date_time",currentDate);
		// Shows today's date in the default locale format until updatePrayerTimesView writes its
		// own format.
		dateView.setText(currentDate);
		try {
			PrayerPrefs.initPrefs(getApplicationContext());

			// Defaults to sound on when the preference has never been set; the label names the
			// action the tile performs next.
			soundOn = PrayerPrefs.getBoolean("sound", true);
			if (soundOn) {
				soundButton.setBackgroundResource(R.drawable.on_sound);
				muteTextView.setText("MUTE");
			} else {
				soundButton.setBackgroundResource(R.drawable.sound_off);
				muteTextView.setText("UN MUTE");
			}
			// Reads the "lat//lng" string that refreshPrayerTimes saved; "12.5//-3.25" splits into
			// 12.5 and -3.25. A malformed value throws, and the catch logs it and skips the
			// redraw.
			String location = PrayerPrefs.getString("location",
					"");
			if (!location.equals("")) {
				String[] values = location.split("//");
				double lat = Double.parseDouble(values[0]);
				double lng = Double.parseDouble(values[1]);
				latitude = lat;
				longitude = lng;
				updatePrayerTimesView(latitude, longitude);
				computeNextDayPrayerTimes(latitude, longitude);
				showAddress(latitude, longitude);
			}
		} catch (Exception exception) {
			Log.d("SingleTon",exception.toString());

		}

		// Each zoom animation starts the other when it ends, so the background keeps zooming in
		// and out in turn.
		zoomInAnimation
				.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						backgroundImage
								.startAnimation(zoomOutAnimation);
					}
				});

		zoomOutAnimation
				.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						backgroundImage
								.startAnimation(zoomInAnimation);
					}
				});

		// settings BUTTON

		settingButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// finish() ends this screen after opening settings, so returning needs a new
				// instance. Its instance fields start afresh, while the static fields keep their
				// values.
				Intent intent = new Intent(MainActivity_newactivity.this, SettingActivity_newactivity.class);
				startActivity(intent);
				finish();
			}
		});

		qiblaLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View views) {
				// Records section 2 before the fade starts.
				selectedSection = 2;
				// The tap only starts a fade; navigation happens in the animation's end callback.
				// The listener is attached after startAnimation but still fires, because the end
				// is reported when the animation finishes on a later frame.
				Animation animation = AnimationUtils.loadAnimation(
						MainActivity_newactivity.this, R.anim.anim_alpha);
				views.startAnimation(animation);
				animation.setDuration(500);
				animation
						.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {
							}

							@Override
							public void onAnimationRepeat(Animation animation) {
							}

							@Override
							public void onAnimationEnd(Animation animation) {
								// show() is called before the listener is set, and the next screen
								// opens from the listener's onAdClosed(). When the check fails,
								// the screen opens straight away. The other tiles follow the same
								// pattern.
								if (interstitialAd != null && interstitialAd.isLoaded()) {
									interstitialAd.show();
									interstitialAd
											.setAdListener(new AdListener() {

												@Override
												public void onAdClosed() {
													Intent intent = new Intent(
															MainActivity_newactivity.this, QiblaActivity_newactivity.class);
													startActivity(intent);
												}
											});
								} else {
									Intent intent = new Intent(MainActivity_newactivity.this,
											QiblaActivity_newactivity.class);
									startActivity(intent);
								}
							}
						});
			}
		});
	
	hijriCalendarLayout.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(final View views) {
			// Section 9; uses the same fade-then-open pattern as qiblaLayout and opens
			// MainActivity from the HijriCalender package.
			selectedSection = 9;
			Animation animation = AnimationUtils.loadAnimation(
					MainActivity_newactivity.this, R.anim.anim_alpha);
			views.startAnimation(animation);
			animation.setDuration(500);
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					if (interstitialAd != null && interstitialAd.isLoaded()) {
						interstitialAd.show();
						interstitialAd
								.setAdListener(new AdListener() {

									@Override
									public void onAdClosed() {
										Intent intent = new Intent(
												MainActivity_newactivity.this, MainActivity.class);
										startActivity(intent);
									}
								});
					} else {
						Intent intent = new Intent(MainActivity_newactivity.this,
								MainActivity.class);
						startActivity(intent);
					}
				}
			});
		}
	});
	
	kalmaLayout.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(final View views) {
			// Section 8; uses the same pattern and opens KalmaActivity_main.
			selectedSection = 8;
			Animation animation = AnimationUtils.loadAnimation(
					MainActivity_newactivity.this, R.anim.anim_alpha);
			views.startAnimation(animation);
			animation.setDuration(500);
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					if (interstitialAd != null && interstitialAd.isLoaded()) {
						interstitialAd.show();
						interstitialAd
								.setAdListener(new AdListener() {

									@Override
									public void onAdClosed() {
										Intent intent = new Intent(
												MainActivity_newactivity.this, KalmaActivity_main.class);
										startActivity(intent);
									}
								});
					} else {
						Intent intent = new Intent(MainActivity_newactivity.this,
								KalmaActivity_main.class);
						startActivity(intent);
					}
				}
			});
		}
	});

		
		prayerTimeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View views) {
				// Section 0; uses the same pattern and opens Prayertime_newactivity.
				selectedSection = 0;
				Animation animation = AnimationUtils.loadAnimation(
						MainActivity_newactivity.this, R.anim.anim_alpha);
				views.startAnimation(animation);
				animation.setDuration(500);
				animation
						.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {
							}

							@Override
							public void onAnimationRepeat(Animation animation) {
							}

							@Override
							public void onAnimationEnd(Animation animation) {
								if (interstitialAd != null && interstitialAd.isLoaded()) {
									interstitialAd.show();
									interstitialAd
											.setAdListener(new AdListener() {

												@Override
												public void onAdClosed() {
													Intent intent = new Intent(
															MainActivity_newactivity.this, Prayertime_newactivity.class);
													startActivity(intent);
												}
											});
								} else {
									Intent intent = new Intent(MainActivity_newactivity.this,
											Prayertime_newactivity.class);
									startActivity(intent);
								}
							}
						});

			}
		});
	
		tasbeehLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View views) {
				// Section 7; uses the same pattern and opens Tasbeeh_new.
				selectedSection = 7;
				Animation animation = AnimationUtils.loadAnimation(
						MainActivity_newactivity.this, R.anim.anim_alpha);
				views.startAnimation(animation);
				animation.setDuration(500);
				animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						if (interstitialAd != null && interstitialAd.isLoaded()) {
							interstitialAd.show();
							interstitialAd
									.setAdListener(new AdListener() {

										@Override
										public void onAdClosed() {
											Intent intent = new Intent(
													MainActivity_newactivity.this, Tasbeeh_new.class);
											startActivity(intent);
										}
									});
						} else {
							Intent intent = new Intent(MainActivity_newactivity.this,
									Tasbeeh_new.class);
							startActivity(intent);
						}
					}
				});
			}
		});

		quranLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View views) {
				// Section 3; uses the same pattern and opens MainActivity_quran_newclass.
				selectedSection = 3;
				Animation animation = AnimationUtils.loadAnimation(
						MainActivity_newactivity.this, R.anim.anim_alpha);
				views.startAnimation(animation);
				animation.setDuration(500);
				animation
						.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {
							}

							@Override
							public void onAnimationRepeat(Animation animation) {
							}

							@Override
							public void onAnimationEnd(Animation animation) {
								if (interstitialAd != null && interstitialAd.isLoaded()) {
									interstitialAd.show();
									interstitialAd
											.setAdListener(new AdListener() {

												@Override
												public void onAdClosed() {
													Intent intent = new Intent(
															MainActivity_newactivity.this, MainActivity_quran_newclass.class);
													startActivity(intent);
												}
											});
								} else {
									Intent intent = new Intent(MainActivity_newactivity.this,
											MainActivity_quran_newclass.class);
									startActivity(intent);
								}
							}
						});
			}

		});
		
		// Sets no selectedSection and shows no interstitial; after the fade it opens a maps search
		// for halal restaurants.
		halalLayout.setOnClickListener(new View.OnClickListener() {
	
			@Override
			public void onClick(final View views) {
				Animation animation = AnimationUtils.loadAnimation(
						MainActivity_newactivity.this, R.anim.anim_alpha);
				views.startAnimation(animation);
				animation.setDuration(500);
				animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						Uri gmmIntentUri = Uri
								.parse("geo:0,0?q=halal restaurants");
						Intent mapIntent = new Intent(Intent.ACTION_VIEW,
								gmmIntentUri);
						mapIntent.setPackage("com.google.android.apps.maps");
						try {
							startActivity(mapIntent);
						} catch (ActivityNotFoundException e) {
							// no maps app: the tap is dropped, as for the mosque tile
						}

					}
				});
			}
		});

		// ///////MOSQUE---------------------------
		mosqueLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View views) {
				// Section 4; after the fade it opens the mosque search through openMosqueMap,
				// without an interstitial.
				selectedSection = 4;
				Animation animation = AnimationUtils.loadAnimation(
						MainActivity_newactivity.this, R.anim.anim_alpha);
				views.startAnimation(animation);
				animation.setDuration(500);
				animation
						.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {
							}

							@Override
							public void onAnimationRepeat(Animation animation) {
							}

							@Override
							public void onAnimationEnd(Animation animation) {
								openMosqueMap();

							}
						});

			}
		});
		// //------------------end------------------------------

		shareLayout.setOnClickListener(new View.OnClickListener() {
			// Shares the app after the fade; no section is recorded and no ad is shown.
			@Override
			public void onClick(final View views) {
				Animation animation = AnimationUtils.loadAnimation(
						MainActivity_newactivity.this, R.anim.anim_alpha);
				views.startAnimation(animation);
				animation.setDuration(500);
				animation
						.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {
							}

							@Override
							public void onAnimationRepeat(Animation animation) {
							}

							@Override
							public void onAnimationEnd(Animation animation) {
								shareApp(MainActivity_newactivity.this);

							}
						});
			}
		});
	
	// Opens the same screen as prayerTimeLayout but leaves selectedSection at whatever the last
	// tile set.
	viewAllNamazView.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(final View views) {
			Animation animation = AnimationUtils.loadAnimation(
					MainActivity_newactivity.this, R.anim.anim_alpha);
			views.startAnimation(animation);
			animation.setDuration(500);
			animation
			.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(
						Animation animation) {
				}

				@Override
				public void onAnimationRepeat(
						Animation animation) {
				}

				@Override
				public void onAnimationEnd(
						Animation animation) {
					if (interstitialAd != null && interstitialAd.isLoaded()) {
						interstitialAd.show();
						interstitialAd
								.setAdListener(new AdListener() {

									@Override
									public void onAdClosed() {
										Intent intent = new Intent(
												MainActivity_newactivity.this, Prayertime_newactivity.class);
										startActivity(intent);
									}
								});
					} else {
						Intent intent = new Intent(MainActivity_newactivity.this,
								Prayertime_newactivity.class);
						startActivity(intent);
					}

				}
			});

		}
	});
		allahNamesLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View views) {
				// Section 5; uses the same pattern and opens AllahName_Activity_new.
				selectedSection = 5;
				Animation animation = AnimationUtils.loadAnimation(
						MainActivity_newactivity.this, R.anim.anim_alpha);
				views.startAnimation(animation);
				animation.setDuration(500);
				animation
						.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {
							}

							@Override
							public void onAnimationRepeat(Animation animation) {
							}

							@Override
							public void onAnimationEnd(Animation animation) {
								if (interstitialAd != null && interstitialAd.isLoaded()) {
									interstitialAd.show();
									interstitialAd
											.setAdListener(new AdListener() {

												@Override
												public void onAdClosed() {
                                                    startActivity(new Intent(
                                                            MainActivity_newactivity.this,
                                                            AllahName_Activity_new.class));

												}
											});
								} else {
                                    startActivity(new Intent(MainActivity_newactivity.this,
                                            AllahName_Activity_new.class));
								}
							}
						});

			}
		});

		duaLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View views) {
				// Section 1; uses the same pattern and opens Dua_newactivity.
				selectedSection = 1;
				Animation animation = AnimationUtils.loadAnimation(
						MainActivity_newactivity.this, R.anim.anim_alpha);
				views.startAnimation(animation);
				animation.setDuration(500);
				animation
						.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {
							}

							@Override
							public void onAnimationRepeat(Animation animation) {
							}

							@Override
							public void onAnimationEnd(Animation animation) {
								if (interstitialAd != null && interstitialAd.isLoaded()) {
									interstitialAd.show();
									interstitialAd
											.setAdListener(new AdListener() {

												@Override
												public void onAdClosed() {
                                                    startActivity(new Intent(
                                                            MainActivity_newactivity.this,
                                                            Dua_newactivity.class));

												}
											});
								} else {
                                    startActivity(new Intent(MainActivity_newactivity.this,
                                            Dua_newactivity.class));
								}
							}
						});
			}
		});
		ramzanLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View views) {
				// Section 6; uses the same pattern and opens RamzanCalender_Activity.
				selectedSection = 6;
				Animation animation = AnimationUtils.loadAnimation(
						MainActivity_newactivity.this, R.anim.anim_alpha);
				views.startAnimation(animation);
				animation.setDuration(500);
				animation
						.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {
							}

							@Override
							public void onAnimationRepeat(Animation animation) {
							}

							@Override
							public void onAnimationEnd(Animation animation) {
								if (interstitialAd != null && interstitialAd.isLoaded()) {
									interstitialAd.show();
									interstitialAd
											.setAdListener(new AdListener() {

												@Override
												public void onAdClosed() {
                                                    startActivity(new Intent(
                                                            MainActivity_newactivity.this,
                                                            RamzanCalender_Activity.class));
												}
											});
								} else {
                                    startActivity(new Intent(MainActivity_newactivity.this,
                                            RamzanCalender_Activity.class));
								}
							}
						});
			}
		});

		// Flips the sound setting at once, without waiting for the fade, and saves it under
		// "sound" so that onCreate restores the button state on the next start.
		soundLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Animation animation = AnimationUtils.loadAnimation(
						MainActivity_newactivity.this, R.anim.anim_alpha);
				v.startAnimation(animation);
				animation.setDuration(500);

				if (soundOn) {
					soundOn = false;
					muteTextView.setText("UN MUTE");
					PrayerPrefs.putBoolean("sound", false);
					soundButton.setBackgroundResource(R.drawable.sound_off);
				} else {
					soundOn = true;
					PrayerPrefs.putBoolean("sound", true);
					soundButton.setBackgroundResource(R.drawable.on_sound);
					muteTextView.setText("MUTE");
				}
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the location polling loop with this screen.
		isLoading = false;
	}

	@Override
	protected void onResume() {
		// Each return to this screen resets dayOffset and redraws according to the "Dialog_ampm"
		// preference.
		super.onResume();

		if (checkPlayServices(this)) {
			// Polling restarts only when it has been requested and Play services are present; if
			// isLoading is already false, the new thread ends at once.
			if (refreshPending) {
				refreshPending = false;
				startLocationPolling();
			}
		} else {
			Toast.makeText(this, "Google service are not avalible on this device",
					Toast.LENGTH_SHORT).show();
		}

		// Reset before the recomputation below, so both calculators use today.
		dayOffset = 0;
		// Skips the redraw until coordinates are known; a latitude of exactly 0.0 counts as
		// unknown.
		if (latitude != 0.0) {
			PrayerPrefs.initPrefs(getApplicationContext());
			// Text containing "Time24" redraws the views. Text containing "Time12" only refills
			// nextDayPrayerTimes and leaves the shown times as they were. An empty value redraws
			// the views, and any other text does nothing.
			String timeFormat = PrayerPrefs.getString("Dialog_ampm", "");
			if (!timeFormat.equals("")) {
				if (timeFormat.contains("Time24")) {
					updatePrayerTimesView(latitude, longitude);
				} else if (timeFormat.contains("Time12")) {
					computeNextDayPrayerTimes(latitude, longitude);
				}
			} else {
				updatePrayerTimesView(latitude, longitude);
			}
		}
	}

}
