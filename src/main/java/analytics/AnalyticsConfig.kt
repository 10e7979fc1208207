/*
 * Holds configuration values (a key, a player key, an endpoint, an enabled flag, 35 numbered
 * custom data strings and several other labels) and lets Android pass them between components as a
 * Parcelable. writeToParcel flattens the fields into the Parcel in one fixed order. The private
 * Parcel constructor, reached through CREATOR.createFromParcel, reads them back in that same order
 * onto an instance built with the defaults. Most properties have private setters, so after
 * construction they change only inside this class, which here means through that Parcel
 * constructor.
 */
package analytics

import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.analytics.enums.PlayerType

/**
 * Both constructor arguments default to empty strings, so key and playerKey are never null.
 */
class AnalyticsConfig(key: String = "", playerKey: String = "") : Parcelable {
    constructor(key: String) : this(key, "")

    var key: String = key
        private set;
    var playerKey: String = playerKey
        private set;

    /**
     * Changed only when read back from a Parcel; it travels as an int between customData33 and
     * key.
     */
    private var analyticsVersion = 59700;
    var enabled = true
        private set;
    /**
     * A fresh AnalyticsEndpoint by default; after unparcelling it is the parcelled endpoint, or a
     * new default one if the Parcel held null.
     */
    var endpoint = AnalyticsEndpoint()
        private set

    /**
     * customDataKey, customData and experimentName are the only properties here with public
     * setters.
     */
    var customDataKey: String? = null;
    var playerName: String? = null
        private set
    var customData1: String? = null
        private set
    var customData2: String? = null
        private set
    var customData3: String? = null
        private set
    var customData4: String? = null
        private set
    var customData5: String? = null
        private set
    var customData6: String? = null
        private set
    var customData7: String? = null
        private set
    var customData8: String? = null
        private set
    var customData9: String? = null
        private set
    var customData10: String? = null
        private set
    var customData11: String? = null
        private set
    var customData12: String? = null
        private set
    var customData13: String? = null
        private set
    var customData14: String? = null
        private set
    var customData15: String? = null
        private set
    var customData16: String? = null
        private set
    var customData17: String? = null
        private set
    var customData18: String? = null
        private set
    var customData19: String? = null
        private set
    var customData20: String? = null
        private set
    var customData21: String? = null
        private set
    var customData22: String? = null
        private set
    var customData23: String? = null
        private set
    var customData24: String? = null
        private set
    var customData25: String? = null
        private set
    var customData26: String? = null
        private set
    var customData27: String? = null
        private set
    var customData28: String? = null
        private set
    var customData29: String? = null
        private set
    var customData30: String? = null
        private set
    var customData31: String? = null
        private set
    var customData32: String? = null
        private set
    var customData33: String? = null
        private set
    var customData34: String? = null
        private set
    var customData35: String? = null
        private set
    var customData: String? = null
    var experimentName: String? = null
    /**
     * Has no getter; it only travels through the Parcel.
     */
    private var playerType: PlayerType? = null
    /**
     * Nullable and written with writeSerializable, so a null value survives the round trip.
     */
    var customDataFlag: Boolean? = null
        private set
    /**
     * Read back with a non-null cast, which holds because writeToParcel always writes a Boolean
     * here.
     */
    var isAutoplayFlag = false
        private set

    /**
     * Starts from the defaults of this(), then overwrites each field in exactly the order
     * writeToParcel writes them. A Parcel carries no field names, so inserting or moving a read on
     * one side only shifts every later value into the wrong field. For example, after customData
     * come customData34 and then playerKey.
     */
    private constructor(parcel: Parcel) : this() {
        customDataKey = parcel.readString()
        playerName = parcel.readString()
        customData1 = parcel.readString()
        customData2 = parcel.readString()
        customData3 = parcel.readString()
        customData4 = parcel.readString()
        customData5 = parcel.readString()
        customData6 = parcel.readString()
        customData7 = parcel.readString()
        customData8 = parcel.readString()
        customData9 = parcel.readString()
        customData10 = parcel.readString()
        customData11 = parcel.readString()
        customData12 = parcel.readString()
        customData13 = parcel.readString()
        customData14 = parcel.readString()
        customData15 = parcel.readString()
        customData16 = parcel.readString()
        customData17 = parcel.readString()
        customData18 = parcel.readString()
        customData19 = parcel.readString()
        customData20 = parcel.readString()
        customData21 = parcel.readString()
        customData22 = parcel.readString()
        customData23 = parcel.readString()
        customData24 = parcel.readString()
        customData25 = parcel.readString()
        customData26 = parcel.readString()
        customData27 = parcel.readString()
        customData28 = parcel.readString()
        customData29 = parcel.readString()
        customData30 = parcel.readString()
        customData31 = parcel.readString()
        customData32 = parcel.readString()
        customData33 = parcel.readString()
        analyticsVersion = parcel.readInt()
        // A null string falls back to the same empty default the constructor uses, keeping key
        // non-null.
        key = parcel.readString() ?: ""
        customData = parcel.readString()
        customData34 = parcel.readString()

        playerKey = parcel.readString() ?: ""
        // The class loader lets the Parcel find PlayerType's CREATOR when rebuilding it.
        playerType = parcel.readParcelable(PlayerType::class.java.classLoader)
        experimentName = parcel.readString()
        customDataFlag = parcel.readSerializable() as Boolean?
        endpoint = parcel.readParcelable(AnalyticsEndpoint::class.java.classLoader) ?: AnalyticsEndpoint()
        // Stored as an int; only 1 reads as true, and any other value reads as false.
        enabled = parcel.readInt() == 1
        isAutoplayFlag = parcel.readSerializable() as Boolean
        customData35 = parcel.readString()
    }

    /**
     * The write order here is the wire format that the Parcel constructor mirrors, so both must
     * change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customDataKey)
        parcel.writeString(playerName)
        parcel.writeString(customData1)
        parcel.writeString(customData2)
        parcel.writeString(customData3)
        parcel.writeString(customData4)
        parcel.writeString(customData5)
        parcel.writeString(customData6)
        parcel.writeString(customData7)
        parcel.writeString(customData8)
        parcel.writeString(customData9)
        parcel.writeString(customData10)
        parcel.writeString(customData11)
        parcel.writeString(customData12)
        parcel.writeString(customData13)
        parcel.writeString(customData14)
        parcel.writeString(customData15)
        parcel.writeString(customData16)
        parcel.writeString(customData17)
        parcel.writeString(customData18)
        parcel.writeString(customData19)
        parcel.writeString(customData20)
        parcel.writeString(customData21)
        parcel.writeString(customData22)
        parcel.writeString(customData23)
        parcel.writeString(customData24)
        parcel.writeString(customData25)
        parcel.writeString(customData26)
        parcel.writeString(customData27)
        parcel.writeString(customData28)
        parcel.writeString(customData29)
        parcel.writeString(customData30)
        parcel.writeString(customData31)
        parcel.writeString(customData32)
        parcel.writeString(customData33)
        parcel.writeInt(analyticsVersion)
        parcel.writeString(key)
        parcel.writeString(customData)
        parcel.writeString(customData34)

        parcel.writeString(playerKey)
        parcel.writeParcelable(playerType, flags)
        parcel.writeString(experimentName)
        parcel.writeSerializable(customDataFlag)
        // The endpoint is written with its own describeContents() value (0) as flags rather than
        // the flags passed in.
        parcel.writeParcelable(endpoint, endpoint.describeContents())
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeSerializable(isAutoplayFlag)
        parcel.writeString(customData35)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR to rebuild instances; naming the companion
     * CREATOR produces that field.
     */
    companion object CREATOR : Parcelable.Creator<AnalyticsConfig> {
        override fun createFromParcel(parcel: Parcel): AnalyticsConfig {
            return AnalyticsConfig(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<AnalyticsConfig?> {
            return arrayOfNulls(size)
        }
    }
}
