/*
 * Snapshot of screen, orientation, locale, timezone, device, OS and app-version details, read once
 * from a Context in the constructor. Every field is final, so reflecting a changed configuration
 * needs a new instance. The tracker attaches its current snapshot to each event it creates and
 * replaces the snapshot when configuration, date, time or timezone changes. The constructor also
 * assembles a user-agent string from the same values.
 */
package analytics.events;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

@TargetApi( 14 )
public class DeviceInfo {

	public final int screenHeight;
	public final int screenWidth;
	public final int screenDensityDpi;
	public final float screenDensity;
	public final int heightDp;
	public final int widthDp;
	public final String orientation;
	public final String locale;
	public final long timezoneOffsetMinutes;
	public final String packageName;
	public final float fontScale;
	public final String manufacturer;
	public final String model;
	public final String deviceType; // tv, appliance, watch, phone or tablet, plus dock type
	public final String osVersion;
	public final int sdkVersion;
	public final int appVersionCode;
	public final String appVersionName;
	public final String userAgent;

	public DeviceInfo( Context context ) {
		Configuration configuration = context.getResources().getConfiguration();
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();

		// screen
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;
		screenDensityDpi = metrics.densityDpi;
		screenDensity = metrics.density;
		// Pixels divided by density give dp, truncated toward zero; e.g. 1920 px at density 3.0
		// gives 640 dp.
		heightDp = (int)( screenHeight / screenDensity );
		widthDp = (int)( screenWidth / screenDensity );

		// orientation
		orientation = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait";

		// locale
		locale = configuration.locale.toString();

		// timezone
		long timeZoneOffset = TimeZone.getDefault().getOffset( System.currentTimeMillis() );
		// The offset includes daylight saving at the current instant and is signed; e.g. 3600000
		// ms becomes 60 minutes.
		timezoneOffsetMinutes = TimeUnit.MILLISECONDS.toMinutes( timeZoneOffset );

		// app
		packageName = context.getPackageName();

		// misc
		fontScale = configuration.fontScale;

		// device
		manufacturer = android.os.Build.MANUFACTURER;
		model = android.os.Build.MODEL;
		deviceType = describeDeviceType( configuration );

		// os
		osVersion = android.os.Build.VERSION.RELEASE;
		sdkVersion = android.os.Build.VERSION.SDK_INT;

		// version info
		int versionCode;
		// If the package lookup fails, versionName keeps "unknown" and the catch sets versionCode
		// to -1.
		String versionName = "unknown";
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo( packageName, 0 );
			versionCode = packageInfo.versionCode;
			versionName = packageInfo.versionName;
		} catch ( PackageManager.NameNotFoundException e ) {
			versionCode = -1;
		}
		appVersionCode = versionCode;
		appVersionName = versionName;

		// user agent
		StringBuilder ua = new StringBuilder( 256 );
		// Format: package/versionCode (manufacturer; model; Android release SDK level; locale)
		// followed by a fixed name/version token. The local versionCode is used, so a failed
		// lookup shows -1.
		ua.append( packageName ).append( '/' ).append( versionCode ).append( ' ' );
		ua.append( '(' );
		ua.append( android.os.Build.MANUFACTURER ).append( "; " );
		ua.append( android.os.Build.MODEL ).append( "; " );
		ua.append( "Android " ).append( android.os.Build.VERSION.RELEASE ).append( ' ' );
		ua.append( "SDK " ).append( android.os.Build.VERSION.SDK_INT ).append( "; " );
		ua.append( locale ).append( ')' ).append( ' ' );
		ua.append( "nl.telmelia.topspin.android" ).append( '/' ).append( "1.0" );
		userAgent = ua.toString();
	}

	/**
	 * Describes the device for analytics, e.g. "tv", "phone" or "tablet.small,car-dock".
	 */
	private static String describeDeviceType( Configuration configuration ) {
		String size;
		// Buckets by smallest screen width in dp: 720 and up is tablet.large, 600 to 719 is
		// tablet.small, and anything below is phone.
		if ( configuration.smallestScreenWidthDp >= 720 ) {
			size = "tablet.large";
		} else if ( configuration.smallestScreenWidthDp >= 600 ) {
			size = "tablet.small";
		} else {
			size = "phone";
		}

		String type;
		// The mask keeps only the UI mode type bits. Desk and car docks append to the size bucket,
		// e.g. a 650 dp car-docked device gives "tablet.small,car-dock", while tv, appliance and
		// watch replace it.
		switch ( configuration.uiMode & Configuration.UI_MODE_TYPE_MASK ) {
			case Configuration.UI_MODE_TYPE_DESK:
				type = size + ",desk-dock";
				break;
			case Configuration.UI_MODE_TYPE_CAR:
				type = size + ",car-dock";
				break;
			case Configuration.UI_MODE_TYPE_TELEVISION:
				type = "tv";
				break;
			case Configuration.UI_MODE_TYPE_APPLIANCE:
				type = "appliance";
				break;
			case Configuration.UI_MODE_TYPE_WATCH:
				type = "watch";
				break;
			default:
				type = size;
				break;
		}
		return type;
	}
}
