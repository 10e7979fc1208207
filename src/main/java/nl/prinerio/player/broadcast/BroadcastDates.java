package nl.prinerio.player.broadcast;

import android.content.Context;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import m.d.a.d_2;
import m.d.a.t;
import m.d.a.v.c_2;

import nl.prinerio.player.PlayerConstants;
import nl.prinerio.player.PlayerPlurals;
import nl.prinerio.player.PlayerStrings;
import nl.prinerio.player.i0.LoggerHolder;

public class BroadcastDates {
  private static final String TAG = "nl.prinerio.player.l0.b.b";

  private static final Locale LOCALE = new Locale("nl", "NL");
  /**
   * The trailing Z is a literal, not a parsed offset, so results are right only because the zone
   * is set to UTC below. Minutes are the finest unit read.
   */
  private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", LOCALE);

  private static final c_2 TIME_FORMAT = c_2.i("HH:mm").s(PlayerConstants.timeZone);

  static {
    // the date format will work in the following described UTC time format
    DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
  }

  /**
   * Same year: positive when dateA falls later in the year, e.g. day 40 minus day 38 gives 2.
   * Clones keep the callers' calendars unchanged.
   */
  private static int dayDifference(Calendar dateA, Calendar dateB) {
    Calendar calA = (Calendar) dateA.clone();
    Calendar calB = (Calendar) dateB.clone();

    if (calA.get(Calendar.YEAR) == calB.get(Calendar.YEAR)) {
      return calA.get(Calendar.DAY_OF_YEAR) - calB.get(Calendar.DAY_OF_YEAR);
    }

    int sign = 1;
    if (calB.get(Calendar.YEAR) > calA.get(Calendar.YEAR)) {
      // swap
      Calendar swap = calB;
      calB = calA;
      calA = swap;
      sign = -1;
    }

    int dayDifference = 0;
    // The later date's day-of-year is kept before its year is stepped back.
    int otherDiff     = calA.get(Calendar.DAY_OF_YEAR);
    while (calA.get(Calendar.YEAR) > calB.get(Calendar.YEAR)) {
      calA.add(Calendar.YEAR, -1);
      // Adds each earlier year's length, e.g. day 2 after a 366-day year against day 366: 366 -
      // 366 + 2 = 2.
      dayDifference += calA.getActualMaximum(Calendar.DAY_OF_YEAR);
    }

    // adds the days of the years in between to the day-of-year difference
    return sign * (dayDifference - calB.get(Calendar.DAY_OF_YEAR) + otherDiff);
  }

  /**
   * Whole years from A to B, one less when B's month and day fall before A's. Month 5 day 10 to
   * month 5 day 9 a year later gives 0.
   */
  private static long fullYearsBetween(Calendar calendarA, Calendar calendarB) {
    long yearDiff = calendarB.get(Calendar.YEAR) - calendarA.get(Calendar.YEAR);
    if (calendarA.get(Calendar.MONTH) > calendarB.get(Calendar.MONTH) ||
        (calendarA.get(Calendar.MONTH) == calendarB.get(Calendar.MONTH) && calendarA.get(Calendar.DATE) > calendarB.get(Calendar.DATE))) {
      yearDiff--;
    }
    return yearDiff;
  }

  /**
   * Describes when an asset becomes available.
   *
   * @param context The context to use.
   * @param from    The date from.
   * @param to      The predicted date.
   * @return The formatted availability text.
   */
  public static String formatAvailability(Context context, t from, t to) {
    t now   = t.a0(PlayerConstants.timeZone);
    d_2 diff = d_2.e(now, from);

    // A non-null prediction is checked before the difference to from, so it decides the text
    // whenever it is set.
    if (to != null && to.t(now)) {
      return context.getString(PlayerStrings.NOW);
    } else if (to != null && to.s(now)) {
      return context.getString(PlayerStrings.AVAILABLE_AT, to.p(TIME_FORMAT));
    } else if (!diff.j()) {
      if (diff.v() < 60) {
        return context.getString(PlayerStrings.IN_SECONDS, (int) diff.v());
      } else if (diff.t() < 24) {
        return context.getString(PlayerStrings.IN_HOURS, diff.t() + 1);
      } else {
        int diffDays = (int) diff.s();
        // diffDays both picks the plural form and fills the format argument.
        return context.getResources().getQuantityString(PlayerPlurals.playerResourceId, diffDays, diffDays);
      }
    }

    return context.getString(PlayerStrings.NOW);
  }

  /**
   * Formats and generates a broadcast date.
   *
   * @param context The context to use.
   * @param date    The date in seconds.
   * @return The formatted string on the broadcast date.
   */
  public static String formatBroadcastDate(Context context, long date) {
    return formatBroadcastDateAt(context, date, System.currentTimeMillis());
  }

  /**
   * date is in seconds and at is in milliseconds. A date of 0 yields an empty string.
   */
  public static String formatBroadcastDateAt(Context context, long date, long at) {
    if (date == 0) {
      return "";
    }

    Date          now          = new Date(at);
    Calendar      calendarNow  = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    calendarNow.setTime(now);

    // parsed broadcast date, for example yesterday
    Date     timeFrame        = new Date((date * 1000L));
    Calendar calendarDateTime = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    calendarDateTime.setTime(timeFrame);

    // broadcasts before 06:00 count as the previous day
    if (calendarDateTime.get(Calendar.HOUR_OF_DAY) < 6) {
      calendarDateTime.add(Calendar.DATE, -1);
      timeFrame = calendarDateTime.getTime();
    }

    long yearDifference = fullYearsBetween(calendarNow, calendarDateTime);
    // day difference
    long day = dayDifference(calendarDateTime, calendarNow);

    SimpleDateFormat broadcastDateFormat;

    // Past broadcasts give negative values here, so this needs at least two full years ago.
    if (yearDifference < -1) {
      broadcastDateFormat = new SimpleDateFormat(context.getString(PlayerStrings.FORMAT_LONG_AGO), LOCALE);
    } else if (day >= 2) {
      broadcastDateFormat = new SimpleDateFormat(context.getString(PlayerStrings.FORMAT_IN_DAYS), LOCALE);
    } else if (day == 1) {
      broadcastDateFormat = new SimpleDateFormat(context.getString(PlayerStrings.FORMAT_TOMORROW), LOCALE);
    } else if (day == 0) {
      broadcastDateFormat = new SimpleDateFormat(context.getString(PlayerStrings.FORMAT_TODAY), LOCALE);
    } else if (day == -1) {
      broadcastDateFormat = new SimpleDateFormat(context.getString(PlayerStrings.FORMAT_YESTERDAY), LOCALE);
    } else       if (day <= -2) {
        broadcastDateFormat = new SimpleDateFormat(context.getString(PlayerStrings.FORMAT_PAST), LOCALE);
      } else {
        broadcastDateFormat = new SimpleDateFormat(context.getString(PlayerStrings.FORMAT_DEFAULT), LOCALE);
      }
    // Bucketing above is done in UTC, but the text is printed in the device zone.
    broadcastDateFormat.setTimeZone(TimeZone.getDefault());

    return broadcastDateFormat.format(timeFrame);
  }

  /**
   * Formats the given UTC offset to time of the current day on given offset
   */
  public static String formatUtcOffset(int utcOffsetSeconds) {
    t now = t.a0(PlayerConstants.timeZone);
    // The sign is kept, so -3600 and 3600 give different times.
    int offsetSeconds = utcOffsetSeconds;

    // Offsets of up to 5 seconds count as none.
    if (Math.abs(offsetSeconds) > 5) {
      return now.X(offsetSeconds).p(TIME_FORMAT);
    }
    return now.p(TIME_FORMAT);
  }

  /**
   * Formats the current and total playback time as text.
   *
   * @param context The context to use.
   * @param current The current time in seconds.
   * @param total   The total time in seconds.
   * @return The formatted string.
   */
  public static String formatPlaybackTime(Context context, long current, long total) {
    // Total is split into hours, minutes and seconds, e.g. 3725 gives 1, 2 and 5.
    long totalHours   = total / 3600;
    long totalMinutes = total % 3600 / 60;
    long totalSeconds = total % 60;

    long currentHours   = current / 3600;
    long currentMinutes = current % 3600 / 60;
    long currentSeconds = current % 60;

    // less than five minutes
    if (currentMinutes < 5 && currentHours < 1) {
      return String.format(
          context.getString(PlayerStrings.PLAYBACK_MINUTES_SHORT),
          currentMinutes, currentSeconds,
          totalHours, totalMinutes, totalSeconds
      );
    }
    // less than an hour
    else if (currentHours < 1) {
      return String.format(
          context.getString(PlayerStrings.PLAYBACK_MINUTES),
          currentMinutes, currentSeconds,
          totalHours, totalMinutes, totalSeconds
      );
    }
    // an hour or more
    else {
      return String.format(
          context.getString(PlayerStrings.PLAYBACK_HOURS),
          currentHours, currentMinutes, currentSeconds,
          totalHours, totalMinutes, totalSeconds
      );
    }
  }

  /**
   * Returns epoch milliseconds, or 0 for null, empty or unparseable input.
   */
  public static long parseBroadcastDate(String broadcastDate) {
    // the date is an ISO standard date
    if (!TextUtils.isEmpty(broadcastDate)) {

      try {
        return DATE_FORMAT.parse(broadcastDate).getTime();
      } catch (ParseException e) {
        LoggerHolder.getLogger().error(TAG, "Unable to parse broadcast date!", e);
      }
    }

    return 0L;
  }

}
