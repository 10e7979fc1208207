package nl.obleria.npo.luister

import java.util.Locale

/**
 * Managing different formats of date/times throughout the application
 */
object Constants {
    private val locale = Locale("nl", "NL")

    /**
     * Formatters below do not use this zone; they render in the device's default zone.
     */
    val zone: java.time.ZoneId = java.time.ZoneId.of("Europe/Amsterdam")

    /**
     * systemDefault() is read once when the object is first loaded, so a later device time-zone
     * change is not picked up by these formatters.
     */
    val hourFormatter: java.time.format.DateTimeFormatter =
        java.time.format.DateTimeFormatter.ofPattern("HH").withLocale(locale).withZone(
            java.time.ZoneId.systemDefault()
        )

    val longDayMonthFormatter: java.time.format.DateTimeFormatter =
        java.time.format.DateTimeFormatter.ofPattern("EEEE d MMM").withLocale(locale).withZone(
            java.time.ZoneId.systemDefault()
        )

    /**
     * "uuuu" is the proleptic year, while the other patterns use "yyyy" (year of era); both match
     * for current dates.
     */
    val fullDateFormatter: java.time.format.DateTimeFormatter =
        java.time.format.DateTimeFormatter.ofPattern("EE d MMMM uuuu").withLocale(locale).withZone(
            java.time.ZoneId.systemDefault()
        )

    val shortDayMonthFormatter: java.time.format.DateTimeFormatter =
        java.time.format.DateTimeFormatter.ofPattern("EE d MMM").withLocale(locale).withZone(
            java.time.ZoneId.systemDefault()
        )

    val timeFormatter: java.time.format.DateTimeFormatter = java.time.format.DateTimeFormatter.ofPattern("HH:mm").withLocale(locale).withZone(
        java.time.ZoneId.systemDefault()
    )
    val dottedTimeFormatter: java.time.format.DateTimeFormatter = java.time.format.DateTimeFormatter.ofPattern("HH.mm").withLocale(locale).withZone(
        java.time.ZoneId.systemDefault()
    )

    val longDateFormatter: java.time.format.DateTimeFormatter =
        java.time.format.DateTimeFormatter.ofPattern("d MMMM yyyy").withLocale(locale).withZone(
            java.time.ZoneId.systemDefault()
        )

    //no timezone here because only date, not time
    val isoDateFormatter: java.time.format.DateTimeFormatter =
        java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd").withLocale(locale)

    /**
     * Has no zone, so formatting an Instant fails; "ZZZZZ" prints offsets such as +01:00, or Z
     * when the offset is zero.
     */
    val isoOffsetDateTimeFormatter: java.time.format.DateTimeFormatter =
        java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")

    //underscore as delimiter between date and time
    val underscoreDateTimeFormatter: java.time.format.DateTimeFormatter =
        java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd_HH:mm:ss")

    //system default timezone with 'T' as delimiter between date and time
    val isoDateTimeFormatter: java.time.format.DateTimeFormatter =
        java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withLocale(locale)
            .withZone(
                java.time.ZoneId.systemDefault()
            )

    //system default timezone with ' ' as delimiter between date and time
    val spacedDateTimeFormatter: java.time.format.DateTimeFormatter =
        java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withLocale(locale)
            .withZone(
                java.time.ZoneId.systemDefault()
            )

    /**
     * This lazy construct will be initialized on first access. The application id might be
     * something like "nl.obleria.npo.luister.staging", so trimming is necessary.
     */
    val BASE_APPLICATION_ID: String by lazy {
        var appId = BuildConfig.APPLICATION_ID
        // Requiring > 0 leaves an id that starts with ".staging" unchanged; otherwise everything
        // from the first ".staging" is cut.
        if (appId.indexOf(".staging") > 0) {
            appId = appId.substring(0, appId.indexOf(".staging"))
        }
        appId
    }

    val trackerKey = "YOUR_APP_ID"

    val PREFS_DATE_TIME: java.time.format.DateTimeFormatter = java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME
}
