/*
 * Describes an asset known only by its identifier: every NpoAsset getter other than the identifier
 * and type returns null, zero or false, and the four setters throw instead of storing a value. The
 * identifier is the only state, so writeToParcel writes a single string and the private Parcel
 * constructor reads it back through CREATOR. If fields are added, both sides must write and read
 * them in the same order.
 */
package nl.prinerio.player.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NpoUnlistedAsset implements NpoAsset
{
    /**
     * This is the only stored state; a null passed to the public constructor is kept and
     * round-trips through the parcel as null.
     */
    private String _assetIdentifier;

    /**
     * Rebuilds instances through the private constructor, which reads exactly the one string that
     * writeToParcel wrote.
     */
    public static final Parcelable.Creator<NpoUnlistedAsset> CREATOR = new Parcelable.Creator<NpoUnlistedAsset>()
    {
        @Override
        public NpoUnlistedAsset createFromParcel(Parcel source)
        {
            return new NpoUnlistedAsset(source);
        }

        @Override
        public NpoUnlistedAsset[] newArray(int size)
        {
            return new NpoUnlistedAsset[size];
        }
    };

    @Override
    public String getAdvertisingTitle()
    {
        return null;
    }

    @Override
    public String getAgeRating()
    {
        return null;
    }

    @Override
    public String getAssetIdentifier()
    {
        return _assetIdentifier;
    }

    @Override
    public String getBroadcastDate()
    {
        return null;
    }

    @Override
    public List<String> getBroadcasters()
    {
        return null;
    }

    @Override
    public String getChannel()
    {
        return null;
    }

    @Override
    public long getCreditsMarker()
    {
        return 0;
    }

    @Override
    public String getDescription()
    {
        return null;
    }

    @Override
    public long getDuration()
    {
        return 0;
    }

    @Override
    public String getGenresJoined()
    {
        return null;
    }

    @Override
    public String getImageUrl(String spriteSize)
    {
        return null;
    }

    @Override
    public String getNet()
    {
        return null;
    }

    @Override
    public NpoAsset getNextAsset()
    {
        return null;
    }

    @Override
    public List<NpoQualityOption> getQualityOptions()
    {
        return null;
    }

    @Override
    public String getShareText()
    {
        return null;
    }

    @Override
    public String getShareUrl()
    {
        return null;
    }

    @Override
    public long getStartAt()
    {
        return 0;
    }

    @Override
    public String getSubTitle()
    {
        return null;
    }

    @Override
    public List<NpoSubtitle> getSubtitles()
    {
        return null;
    }

    @Override
    public String getTitle()
    {
        return null;
    }

    @Override
    public String getType()
    {
        // The type is a fixed constant, so code that branches on asset type sees every unlisted
        // asset as "fragment", and setType cannot change it.
        return "fragment";
    }

    @Override
    public String getVisualRadioAssetIdentifier()
    {
        return null;
    }

    @Override
    public boolean isPremiumOnly()
    {
        return false;
    }

    @Override
    public void setDuration(long duration)
    {
        // Throws an unchecked exception rather than ignoring the value, so a caller that tries to
        // update an unlisted asset fails at the call.
        throw new RuntimeException("Unlisted asset does not support setting properties!");
    }

    @Override
    public void setNet(String net)
    {
        throw new RuntimeException("Unlisted asset does not support setting properties!");
    }

    @Override
    public void setStartAt(long startAt)
    {
        throw new RuntimeException("Unlisted asset does not support setting properties!");
    }

    @Override
    public void setType(String type)
    {
        throw new RuntimeException("Unlisted asset does not support setting properties!");
    }

    public NpoUnlistedAsset(String identifier)
    {
        _assetIdentifier = identifier;
    }

    private NpoUnlistedAsset(Parcel source)
    {
        _assetIdentifier = source.readString();
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written to the parcel, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(_assetIdentifier);
    }
}
