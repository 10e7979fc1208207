/*
 * A Gson deserializer that reads a JSON string as an ISO date-time and converts it to the same
 * instant in PlayerConstants.timeZone; an input with a +00:00 offset, for example, becomes that
 * zone's local time.
 */
package nl.prinerio.player.util.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import nl.prinerio.player.PlayerConstants;

public class DateTimeDeserializer implements JsonDeserializer<ZonedDateTime> {

  @Override
  public ZonedDateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    return ZonedDateTime.parse(json.getAsJsonPrimitive().getAsString(), DateTimeFormatter.ISO_DATE_TIME).withZoneSameInstant(PlayerConstants.timeZone);
  }

}
