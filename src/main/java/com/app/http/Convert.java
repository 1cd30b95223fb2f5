/*
 * Wraps one shared Gson instance behind static helpers that turn objects into JSON text and parse
 * JSON into objects. Input can be a String, a Reader or a JsonReader, and the target can be a
 * plain class or a generic Type. Every method gets the instance through create(), so all callers
 * share one Gson with default settings.
 */
package com.app.http;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;

public class Convert {
    private static Gson create() {
        return GsonHolder.gson;
    }

    public static <T> T fromJson(String json, Class<T> classOfT) throws JsonIOException, JsonSyntaxException {

        return create().fromJson(json, classOfT);
    }

    public static String toJson(Object data) {
        return create().toJson(data);
    }

    /**
     * Use the Type overloads for generic targets, such as new TypeToken<List<X>>(){}.getType(),
     * because a Class object cannot carry the element type.
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        return create().fromJson(json, typeOfT);
    }

    public static String toJson(Object data, Type typeOfT) {
        return create().toJson(data, typeOfT);
    }

    public static <T> T fromJson(JsonReader reader, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(reader, typeOfT);
    }

    public static <T> T fromJson(Reader json, Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
        return create().fromJson(json, classOfT);
    }

    public static <T> T fromJson(Reader json, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, typeOfT);
    }

    /**
     * The JVM initializes this nested class, and so builds the Gson, only on the first create()
     * call. Class initialization runs once, even when several threads race.
     */
    private static class GsonHolder {
        private static Gson gson = new Gson();
    }
}
