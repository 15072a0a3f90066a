/*
 * Parses JSON through one shared Gson instance whose only custom rule is how
 * ShipperStatus.LoadingTimeType is read. The first public method targets a plain class, and the
 * second targets a generic Type such as one taken from a TypeToken.
 */
package com.example.tianheng.tianheng.util;

import com.example.tianheng.tianheng.model.ShipperStatus;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/** Gson parsing; the loading-time stage arrives as its number ("1".."4") or its constant name. */
public class GsonUtil {
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(ShipperStatus.LoadingTimeType.class, new JsonDeserializer<ShipperStatus.LoadingTimeType>() {
                @Override
                public ShipperStatus.LoadingTimeType deserialize(JsonElement json, Type type, JsonDeserializationContext c) {
                    // Each constant matches either its name or getValue() as text, so both "2" and
                    // the constant name resolve. A value that matches no constant gives null
                    // instead of throwing.
                    String value = json.getAsString();
                    for (ShipperStatus.LoadingTimeType t : ShipperStatus.LoadingTimeType.values()) {
                        if (t.name().equals(value) || String.valueOf(t.getValue()).equals(value)) {
                            return t;
                        }
                    }
                    return null;
                }
            }).create();

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    /**
     * Use this for generic targets such as lists, where a Class object cannot carry the element
     * type.
     */
    public static <T> T fromToJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
