/*
 * Wraps one shared Gson instance for turning objects into JSON and back, from strings, readers or
 * JsonReader streams, by Class or by reflected Type.
 */
package com.melnefen.civilizaitonaar.libaray.http;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;

/**
 * Gson转化帮助类
 */
public class Convert {

    /**
     * Reading GsonHolder.gson loads the holder class on first use, so the Gson is built once,
     * lazily, and reused by every overload.
     */
    private static Gson create() {
        return GsonHolder.gson;
    }

    /** 静态内部类 - 减少不必要的性能消耗 */
    private static class GsonHolder {
        private static Gson gson = new Gson();
    }

    /**
     * Gson returns null for a null or empty string and throws JsonSyntaxException when the text
     * does not fit clazz.
     */
    public static <T> T fromJson(final String json, final Class<T> clazz) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, clazz);
    }

    public static String toJson(final Object obj) {
        return create().toJson(obj);
    }

    /**
     * Takes a Type such as new TypeToken<List<X>>(){}.getType(), which keeps generic arguments a
     * Class cannot carry.
     */
    public static <T> T fromJson(final String json, final Type type) {
        return create().fromJson(json, type);
    }

    public static String toJson(final Object obj, final Type type) {
        return create().toJson(obj, type);
    }

    public static <T> T fromJson(JsonReader reader, final Type type) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(reader, type);
    }
    public static <T> T fromJson(Reader json, final Class<T> clazz) throws JsonSyntaxException, JsonIOException {
        return create().fromJson(json, clazz);
    }
    public static <T> T fromJson(Reader json, final Type type) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, type);
    }
}
