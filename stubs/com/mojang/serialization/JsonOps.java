package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Map;

/** Stand-in for DataFixerUpper's JsonOps, over Gson; "5" is a string, not a number. */
public final class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    @Override
    @SuppressWarnings("unchecked")
    public JsonElement create(Object value) {
        if (value instanceof List<?> list) {
            JsonArray array = new JsonArray();
            list.forEach(item -> array.add((JsonElement) item));
            return array;
        }
        if (value instanceof Map<?, ?> map) {
            JsonObject object = new JsonObject();
            ((Map<String, JsonElement>) map).forEach(object::add);
            return object;
        }
        return value instanceof String string ? new JsonPrimitive(string) : new JsonPrimitive((Number) value);
    }

    @Override
    public Object get(JsonElement input) {
        if (input instanceof JsonPrimitive primitive) {
            // Here a JSON boolean gives null, so the number codecs reject it; real JsonOps reads
            // true as 1 and false as 0.
            return primitive.isString() ? primitive.getAsString() : primitive.isNumber() ? primitive.getAsNumber() : null;
        }
        return input instanceof JsonArray array ? array.asList() : input instanceof JsonObject object ? object.asMap() : null;
    }
}
