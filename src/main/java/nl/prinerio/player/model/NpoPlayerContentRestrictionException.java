package nl.prinerio.player.model;

import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Thrown when content can't be played because of a restriction. getType() always returns one of
 * the RestrictionType strings.
 */
public class NpoPlayerContentRestrictionException extends Exception
{
    /**
     * SOURCE retention: used for compile-time checks only and absent at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RestrictionType
    {
        String UNKNOWN = "unknown";
        String GEO = "geo_restriction";
        String AGE = "age_restriction";
        String SUBSCRIPTION = "requires_subscription";
        String UNAVAILABLE = "unavailable";
    }

    private final String _type;

    /**
     * Creates an exception for content restriction
     *
     * @param type the type of restriction.
     */
    public NpoPlayerContentRestrictionException(String type)
    {
        // No message is passed, so getMessage() returns null; the reason is carried by getType().
        super();
        this._type = _validateRestrictionType(type);
    }

    /**
     * Gets the type of restriction.
     * @return the type of restriction
     */
    public String getType()
    {
        return _type;
    }

    /**
     * Maps null, empty or unrecognised input to UNKNOWN. Recognised values match
     * case-insensitively.
     */
    private String _validateRestrictionType(String type)
    {
        if(TextUtils.isEmpty(type))
        {
            return RestrictionType.UNKNOWN;
        }
        else if((type.equalsIgnoreCase(RestrictionType.SUBSCRIPTION)) ||
                type.equalsIgnoreCase(RestrictionType.AGE) ||
                type.equalsIgnoreCase(RestrictionType.GEO) ||
                type.equalsIgnoreCase(RestrictionType.UNAVAILABLE))
        {
            // Returns the canonical lower-case constant, e.g. "GEO_RESTRICTION" becomes
            // "geo_restriction".
            return type.toLowerCase(java.util.Locale.ROOT);
        }

        // Any other string, including "unknown" itself, ends up here.
        return RestrictionType.UNKNOWN;
    }
}
