package nl.prinerio.player.model;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.Map;

import analytics.events.EventFactory;

import nl.prinerio.player.analytics.AtInternetMetadata;

/**
 * Immutable player settings, created only through Builder. Only the api key is checked; every
 * other value may be null, zero or false. Maps and bitmaps are stored by reference, not copied.
 */
public class NpoPlayerConfig
{
    private final String _apiKey;
    private final String _playerIdentifier;
    private final int _environment;
    private final boolean _isLoggedIn;
    private final int _userloginType;
    private final String _userId;
    private final String _profileId;
    private final String _hashedAdId;
    private final String _appVersion;
    private final NpoPlayerOptions _playerOptions;
    private final EventFactory _topspinTracker;
    /**
     * Holds the caller's map itself, so changes the caller makes after build() show up in this
     * config.
     */
    private final Map<String, String> _extraHttpHeaders;
    @Deprecated
    private final Map<String, String> _sharingOptions;
    private final String _partyId;
    private final boolean _isSterAdTrackingEnabled;
    private final String _advertisingId;
    private final boolean _isLimitAdTrackingEnabledForAdvertisingId;
    private final String _sterSiteId;
    private final boolean _showCastIcon;
    private final boolean _limitShowCastIconToFullScreenOnly;
    private final boolean _showMuteButton;
    /**
     * Boxed on purpose: null means the app never set the value, so readers must check for null
     * before unboxing.
     */
    private final Integer _notificationSmallIcon;
    private final Bitmap _notificationLargeIcon;
    private final Integer _notificationBackgroundColor;
    private final Integer _dialogBackgroundColor;
    private final Integer _dialogTitleColor;
    private final Class<? extends Activity> _notificationActivity;
    private final Boolean _notificationIsColorized;
    private final Bitmap _albumArtBitmap;
    private final String _atInternetPlayerName;
    private final String _atInternetRadioStationName;
    private final String _programName;
    private final String _broadcasterName;
    /**
     * Primitive, so it reads 0 when the builder setter was never called.
     */
    private final int _atInternetMediaLevel2;
    private final AtInternetMetadata _analyticsMetaata;

    /**
     * Collects values in any order and checks nothing until build(). A builder can be built more
     * than once; each result shares the same map and bitmap references.
     */
    public static final class Builder
    {
        private String apiKey;
        private String playerIdentifier;
        /**
         * Left at 0 unless environment(int) is called.
         */
        private int environment;
        private boolean isLoggedIn;
        /**
         * Defaults to 0, which is NpoUserLoginType.ANONYMOUS.
         */
        private int userLoginType;
        private String userId;
        private String partyId;
        private String profileId;
        private String hashedAdId;
        private String appVersion;
        private Map<String, String> extraHttpHeaders;
        private EventFactory topspinTracker;
        private Map<String, String> sharingOptions;
        private NpoPlayerOptions playerOptions;
        private boolean isSterAdTrackingEnabled;
        private String advertisingId;
        private boolean isLimitAdTrackingEnabledForAdvertisingId;
        private String sterSiteId;
        /**
         * Explicit false, which matches the Java default; the cast icon and mute button stay
         * hidden unless turned on.
         */
        private boolean showCastIcon = false;
        private boolean limitShowCastIconToFullscreenOnly = false;
        private boolean showMuteButton = false;
        /**
         * These stay null until their setters run. The setters take primitives, so once set a
         * value can't be cleared back to null.
         */
        private Integer notificationSmallIcon;
        private Bitmap notificationLargeIcon;
        private Integer dialogBackgroundColor;
        private Integer dialogTitleColor;
        private Integer notificationBackgroundColor;
        private Class<? extends Activity> notificationActivity;
        private Boolean notificationIsColorized;
        private String atInternetPlayerName;
        private String atInternetRadioStationName;
        private String programName;
        private String broadcasterName;
        private int atInternetMediaLevel2;
        private AtInternetMetadata atInternetMetadata;
        private Bitmap albumArtBitmap;

        /**
         * Sets the client api key.
         * @param apiKey the client api key
         * @return the builder
         */
        public Builder apiKey(String apiKey)
        {
            // Not checked here; build() rejects a null or empty key.
            this.apiKey = apiKey;
            return this;
        }

        /**
         * Sets the environment.
         * @param environment the environment
         * @return the builder
         */
        public Builder environment(int environment)
        {
            this.environment = environment;
            return this;
        }

        /**
         * Sets the is logged in.
         * @param isLoggedIn is the user logged in
         * @return the builder
         */
        public Builder isLoggedIn(boolean isLoggedIn)
        {
            this.isLoggedIn = isLoggedIn;
            return this;
        }

        /**
         * Sets the user login type.
         * Should be one of {@link NpoUserLoginType}
         * @param userLoginType the user login type
         * @return the builder
         */
        public Builder userLoginType(@NpoUserLoginType int userLoginType)
        {
            this.userLoginType = userLoginType;
            return this;
        }

        /**
         * Sets the user id
         * @param userId the user id
         * @return the builder
         */
        public Builder userId(String userId)
        {
            this.userId = userId;
            return this;
        }

        /**
         * Sets the player identifier. It can be NULL.
         *
         * @param playerIdentifier the player identifier
         * @return the builder
         */
        public Builder playerIdentifier(String playerIdentifier)
        {
            // Null is accepted and passed through unchanged.
            this.playerIdentifier = playerIdentifier;
            return this;
        }

        /**
         * Set an Party/Campaign Id.
         * @param partyId the partyId
         * @return the builder
         */
        public Builder partyId(String partyId)
        {
            this.partyId = partyId;
            return this;
        }

        /**
         * Sets the profile id.
         * @param profileId the profile id
         * @return the builder
         */
        public Builder profileId(String profileId)
        {
            this.profileId = profileId;
            return this;
        }

        /**
         * Sets the hashed ad id
         * @param hashedAdId the hashed ad id
         * @return the builder
         */
        public Builder hashedAdId(String hashedAdId)
        {
            this.hashedAdId = hashedAdId;
            return this;
        }

        /**
         * Sets the app version
         * @param appVersion the app version
         * @return the builder
         */
        public Builder appVersion(String appVersion)
        {
            this.appVersion = appVersion;
            return this;
        }

        /**
         * Sets additional headers
         * @param extraHttpHeaders the additional HTTP headers
         * @return the builder
         */
        public Builder extraHeaders(Map<String, String> extraHttpHeaders)
        {
            // The map is kept as given, with no copy and no null check.
            this.extraHttpHeaders = extraHttpHeaders;
            return this;
        }

        /**
         * Sets Topspin Tracker
         * @param topspinTracker the topspin tracker
         * @return the builder
         */
        public Builder topspinTracker(EventFactory topspinTracker)
        {
            this.topspinTracker = topspinTracker;
            return this;
        }

        /**
         * Sets the sharing options
         * @param sharingOptions the sharing option
         * @return the builder
         */
        @Deprecated
        public Builder sharingOptions(Map<String, String> sharingOptions)
        {
            // Still copied into the config so older callers keep working through
            // getSharingOptions().
            this.sharingOptions = sharingOptions;
            return this;
        }

        /**
         * Sets the player options
         * @param playerOptions the player options
         * @return the builder
         */
        public Builder playerOptions(NpoPlayerOptions playerOptions)
        {
            this.playerOptions = playerOptions;
            return this;
        }

        /**
         * Should the cast icon be shown
         * @param showCastIcon show the cast icon
         * @return the builder
         */
        public Builder showCastIcon(boolean showCastIcon)
        {
            this.showCastIcon = showCastIcon;
            return this;
        }

        /**
         * Should the mute button be shown
         * @param showMuteButton show the mute button
         * @return the builder
         */
        public Builder showMuteButton(boolean showMuteButton)
        {
            this.showMuteButton = showMuteButton;
            return this;
        }

        /**
         * Limits showing the cast icon to full screen mode only.
         *
         * @param limitShowCastIconToFullscreenOnly limit the show cast icon
         * @return the builder
         */
        public Builder limitShowCastIconToFullscreenOnly(boolean limitShowCastIconToFullscreenOnly)
        {
            // Stored independently of showCastIcon; nothing here requires the cast icon to be
            // enabled for this flag to be set.
            this.limitShowCastIconToFullscreenOnly = limitShowCastIconToFullscreenOnly;
            return this;
        }

        /**
         * Set if SterAd tracking is enabled
         * @param isSterAdTrackingEnabled is SterAd tracking enabled
         * @return the builder
         */
        public Builder isSterAdTrackingEnabled(boolean isSterAdTrackingEnabled)
        {
            this.isSterAdTrackingEnabled = isSterAdTrackingEnabled;
            return this;
        }

        /**
         * Set the advertising id of the device.
         * @param advertisingId the advertising id
         * @return the builder
         */
        public Builder advertisingId(String advertisingId)
        {
            this.advertisingId = advertisingId;
            return this;
        }

        /**
         * Is limit ad tracking enable for the advertising id?
         * @param isLimitAdTrackingEnabledForAdvertisingId is 'limit ad tracking' enabled
         * @return the builder
         */
        public Builder isLimitAdTrackingEnabledForAdvertisingId(boolean isLimitAdTrackingEnabledForAdvertisingId)
        {
            this.isLimitAdTrackingEnabledForAdvertisingId = isLimitAdTrackingEnabledForAdvertisingId;
            return this;
        }

        /**
         * The STER site id
         *
         * @param sterSiteId the STER site id
         * @return the builder
         */
        public Builder sterSiteId(String sterSiteId)
        {
            this.sterSiteId = sterSiteId;
            return this;
        }

        /**
         * Set the small icon Id of the notifications.
         * @param notificationSmallIcon the small icon for the notifications
         * @return the builder
         */
        public Builder notificationSmallIcon(int notificationSmallIcon)
        {
            // Boxes the int. After this call getNotificationSmallIcon() never returns null.
            this.notificationSmallIcon = notificationSmallIcon;
            return this;
        }


        /**
         * Set the large icon of the notifications.
         * @param notificationLargeIcon the large icon for the notifications
         * @return the builder
         */
        public Builder notificationLargeIcon(Bitmap notificationLargeIcon)
        {
            this.notificationLargeIcon = notificationLargeIcon;
            return this;
        }


        /**
         * Set alternative background color for dialogs used
         * @param dialogBackgroundColor int representing a color
         * @return the builder
         */
        public Builder dialogBackgroundColor(int dialogBackgroundColor) {
            this.dialogBackgroundColor = dialogBackgroundColor;
            return this;
        }

        /**
         * Set alternative title color for dialogs used
         * @param dialogTitleColor int representing a color
         * @return the builder
         */
        public Builder dialogTitleColor(int dialogTitleColor) {
            this.dialogTitleColor = dialogTitleColor;
            return this;
        }

        /**
         * Set alternative background notificationBackgroundColor
         * @param notificationBackgroundColor int representing a color
         * @return the builder
         */
        public Builder notificationBackgroundColor(int notificationBackgroundColor) {
            this.notificationBackgroundColor = notificationBackgroundColor;
            return this;
        }

        /**
         * Set the activity (class) that should open when the user taps the notification
         * @param notificationActivity Activity class that should open (specified as `MainActivity.class`)
         * @return the builder
         */
        public Builder notificationActivity(Class<? extends Activity> notificationActivity) {
            this.notificationActivity = notificationActivity;
            return this;
        }

        /**
         * Set whether we may colorize notification or not
         * @param notificationIsColorized True if we may colorize notification, else not
         * @return the builder
         */
        public Builder notificationIsColorized(boolean notificationIsColorized) {
            // Boxes the flag. Without this call getNotificationIsColorized() returns null, not
            // false.
            this.notificationIsColorized = notificationIsColorized;
            return this;
        }

        /**
         * Set the playername for At Internet Analytics
         *
         * @param atInternetPlayerName The player name
         * @return the builder
         */
        public Builder atInternetPlayerName(String atInternetPlayerName) {
            this.atInternetPlayerName = atInternetPlayerName;
            return this;
        }

        /**
         * Set the radio station name for At Internet Analytics
         *
         * @param atInternetRadioStationName The radio station name
         * @return the builder
         */
        public Builder atInternetRadioStationName(String atInternetRadioStationName) {
            this.atInternetRadioStationName = atInternetRadioStationName;
            return this;
        }

        /**
         * Set the At Internet Program name metadata
         *
         * @param programName program name
         * @return the builder
         */
        public Builder atInternetProgramName(String programName) {
            this.programName = programName;
            return this;
        }

        /**
         * Set the At Internet broadcaster name metadata
         *
         * @param broadcasterName broadcaster name
         * @return the builder
         */
        public Builder atInternetBroadcasterName(String broadcasterName) {
            this.broadcasterName = broadcasterName;
            return this;
        }

        /**
         * Set the At Internet Media Level2 Site
         *
         * @param atInternetMediaLevel2 Id
         * @return the builder
         */
        public Builder atInternetMediaLevel2Site(int atInternetMediaLevel2) {
            // Left at 0 if never set; 0 isn't treated specially here.
            this.atInternetMediaLevel2 = atInternetMediaLevel2;
            return this;
        }

        /**
         * Set the At Internet Analytics metadata
         *
         * @param atInternetMetadata metadata
         * @return the builder
         */
        public Builder analyticsMetaData(AtInternetMetadata atInternetMetadata) {
            this.atInternetMetadata = atInternetMetadata;
            return this;
        }

        /**
         * Set an Album Art bitmap.
         *
         * @param albumArtBitmap A bitmap to be shown in the notification.
         * @return builder object
         */
        public Builder albumArtBitmap(Bitmap albumArtBitmap) {
            this.albumArtBitmap = albumArtBitmap;
            return this;
        }


        /**
         * Creates the {@link NpoPlayerConfig}
         * @return An instance of {@link NpoPlayerConfig}
         */
        public NpoPlayerConfig build()
        {
            // TextUtils.isEmpty only rejects null and "", so a whitespace-only key such as " "
            // passes. This is the only required field.
            if (TextUtils.isEmpty(apiKey)) throw new IllegalArgumentException("apiKey not provided!");
            // Each call creates a new config from the builder's current values.
            return new NpoPlayerConfig(this);
        }
    }

    /**
     * Every field is final, so adding a setting needs a Builder field, a setter, an assignment
     * here and a getter. The compiler flags a final field left unassigned.
     */
    private NpoPlayerConfig(Builder builder)
    {
        this._apiKey = builder.apiKey;
        this._playerIdentifier = builder.playerIdentifier;
        this._environment = builder.environment;
        this._isLoggedIn = builder.isLoggedIn;
        this._userloginType = builder.userLoginType;
        this._userId = builder.userId;
        this._profileId = builder.profileId;
        this._hashedAdId = builder.hashedAdId;
        this._appVersion = builder.appVersion;
        this._playerOptions = builder.playerOptions;
        this._topspinTracker = builder.topspinTracker;
        // Same map instance as in the builder; no defensive copy.
        this._extraHttpHeaders = builder.extraHttpHeaders;
        this._sharingOptions = builder.sharingOptions;
        this._partyId = builder.partyId;
        this._isSterAdTrackingEnabled = builder.isSterAdTrackingEnabled;
        this._advertisingId = builder.advertisingId;
        this._isLimitAdTrackingEnabledForAdvertisingId = builder.isLimitAdTrackingEnabledForAdvertisingId;
        this._sterSiteId = builder.sterSiteId;
        this._showCastIcon = builder.showCastIcon;
        this._limitShowCastIconToFullScreenOnly = builder.limitShowCastIconToFullscreenOnly;
        this._showMuteButton = builder.showMuteButton;
        this._notificationSmallIcon = builder.notificationSmallIcon;
        this._notificationLargeIcon = builder.notificationLargeIcon;
        this._notificationBackgroundColor = builder.notificationBackgroundColor;
        this._dialogBackgroundColor = builder.dialogBackgroundColor;
        this._dialogTitleColor = builder.dialogTitleColor;
        this._notificationActivity = builder.notificationActivity;
        this._notificationIsColorized = builder.notificationIsColorized;
        this._albumArtBitmap = builder.albumArtBitmap;
        this._atInternetPlayerName = builder.atInternetPlayerName;
        this._atInternetRadioStationName = builder.atInternetRadioStationName;
        this._programName = builder.programName;
        this._broadcasterName = builder.broadcasterName;
        this._atInternetMediaLevel2 = builder.atInternetMediaLevel2;
        // The builder's atInternetMetadata ends up in _analyticsMetaata.
        this._analyticsMetaata = builder.atInternetMetadata;
    }

    public String getAdvertisingId()
    {
        return _advertisingId;
    }

    public Bitmap getAlbumArtBitmap() {
        return _albumArtBitmap;
    }

    public AtInternetMetadata getAnalyticsMetaData() {
        return _analyticsMetaata;
    }

    public String getApiKey()
    {
        return _apiKey;
    }

    public String getAppVersion()
    {
        return _appVersion;
    }

    public int getAtInternetMediaLevel2Site() {
        return _atInternetMediaLevel2;
    }

    public String getAtInternetPlayerName() {
        return _atInternetPlayerName;
    }

    public String getAtInternetRadioStationName() {
        return _atInternetRadioStationName;
    }

    public String getBroadcasterName() {
        return _broadcasterName;
    }

    /**
     * Returns null when dialogBackgroundColor(int) was never called.
     */
    public Integer getDialogBackgroundColor() {
        return _dialogBackgroundColor;
    }

    public Integer getDialogTitleColor() {
        return _dialogTitleColor;
    }

    /**
     * Returns 0 when environment(int) was never called.
     */
    public int getEnvironment()
    {
        return _environment;
    }

    public Map<String, String> getExtraHttpHeaders()
    {
        return _extraHttpHeaders;
    }

    public String getHashedAdId()
    {
        return _hashedAdId;
    }

    public Class<? extends Activity> getNotificationActivity() {
        return _notificationActivity;
    }

    public Integer getNotificationBackgroundColor() {
        return _notificationBackgroundColor;
    }

    /**
     * Boxed; returns null, not false, when never set.
     */
    public Boolean getNotificationIsColorized() {
        return _notificationIsColorized;
    }

    public Bitmap getNotificationLargeIcon()
    {
        return _notificationLargeIcon;
    }

    public Integer getNotificationSmallIcon()
    {
        // Returns null when notificationSmallIcon(int) was never called.
        return _notificationSmallIcon;
    }

    public String getPartyId()
    {
        return _partyId;
    }

    public String getPlayerIdentifier()
    {
        return _playerIdentifier;
    }

    public NpoPlayerOptions getPlayerOptions()
    {
        return _playerOptions;
    }

    public String getProfileId()
    {
        return _profileId;
    }

    public String getProgramName() {
        return _programName;
    }

    @Deprecated
    public Map<String, String> getSharingOptions()
    {
        return _sharingOptions;
    }

    public String getSterSiteId()
    {
        return _sterSiteId;
    }

    public EventFactory getTopspinTracker()
    {
        return _topspinTracker;
    }

    public String getUserId()
    {
        return _userId;
    }

    /**
     * Returns 0 (ANONYMOUS) when no login type was set.
     */
    public int getUserloginType()
    {
        return _userloginType;
    }

    public boolean isLimitAdTrackingEnabledForAdvertisingId()
    {
        return _isLimitAdTrackingEnabledForAdvertisingId;
    }

    public boolean isLoggedIn()
    {
        return _isLoggedIn;
    }

    public boolean isSterAdTrackingEnabled()
    {
        return _isSterAdTrackingEnabled;
    }

    public boolean limitShowCastIconToFullScreenOnly()
    {
        return _limitShowCastIconToFullScreenOnly;
    }

    public boolean shouldShowMuteButton()
    {
        return _showMuteButton;
    }

    public boolean showCastIcon()
    {
        return _showCastIcon;
    }
}
