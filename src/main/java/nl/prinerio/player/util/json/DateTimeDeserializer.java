package nl.prinerio.player.util.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import m.d.a.t;
import m.d.a.v.c_2;

import nl.prinerio.player.PlayerConstants;

public class DateTimeDeserializer implements JsonDeserializer<t> {

  @Override
  public t deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    return t.h0(json.getAsJsonPrimitive().getAsString(), c_2.i).G(PlayerConstants.timeZone);
  }

}
