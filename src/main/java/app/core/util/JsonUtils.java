/*
 * Static helpers that convert between JSON text and Java objects with Gson. Plain conversion, list
 * and map parsing and single-key lookup all go through the shared Gson returned by getGson.
 * createGsonExcluding and the two date-pattern methods build a new configured Gson on every call
 * instead. The date-pattern methods register a Date adapter that passes the pattern to DateUtils
 * for parsing or formatting.
 */
package app.core.util;

import com.google.gson.FieldAttributes;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 类JsonUtils的实现描述：JSON操作工具类
 *
 */
public class JsonUtils {

    /**
     * Shared default instance handed out by getGson; the date-pattern methods build their own
     * instances instead.
     */
    private static Gson gson = new Gson();

    private JsonUtils() {
    }


    /**
     * Each call builds a new Gson. A field is left out of both serialization and deserialization
     * when its Java field name appears in excludedName.
     */
    public static Gson createGsonExcluding(String[] excludedName) {
        NameExclusionStrategy exclusionStrategy = new NameExclusionStrategy(excludedName);
        return new GsonBuilder().setExclusionStrategies(exclusionStrategy).create();
    }


    public static class NameExclusionStrategy implements com.google.gson.ExclusionStrategy {

        /**
         * Kept by reference, so later edits to the caller's array change which fields are skipped.
         */
        private String[] excludedNames;

        public NameExclusionStrategy(String[] excludedNames) {
            this.excludedNames = excludedNames;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            boolean result = false;
            // An entry is skipped only when f.getName() exactly equals a listed name. Matching is
            // case-sensitive, and shouldSkipClass never excludes a whole class.
            if (excludedNames != null && excludedNames.length > 0) {
                // Stops at the first match; a null or empty array skips nothing.
                for (String excludedName : excludedNames) {
                    if (f.getName().equals(excludedName)) {
                        result = true;
                        break;
                    }
                }
            }
            return result;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }

    /**
     * 获取GSON实例
     */
    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * 解析成list
     */
    public static <T> List<T> fromJsonList(String json) {
        // T is erased at runtime, so Gson sees a list of unknown element type. An input of
        // [{"a":1}] yields a list holding a map with a mapped to 1.0, not instances of T.
        return getGson().fromJson(json, new TypeToken<List<T>>() {
        }.getType());
    }

    /**
     * 解析成map
     */
    public static Map<?, ?> fromJsonMap(String json) {
        return getGson().fromJson(json, new TypeToken<Map<?, ?>>() {
        }.getType());
    }

    /**
     * 获取JSON中的值
     */
    public static Object getJsonValue(String json, String key) {
        Object obj = null;
        // Only top-level keys are looked up. For {"a":{"b":2}}, key b gives null and key a gives a
        // nested map; numbers come back as Double.
        Map<?, ?> map = fromJsonMap(json);
        if (map != null && map.size() > 0) {
            obj = map.get(key);
        }
        return obj;
    }

    /**
     * 解析成对象
     */
    public static <T> T fromJson(String json, Class<T> objectClass) {
        return getGson().fromJson(json, objectClass);
    }

    /**
     * 根据指定的格式解析成对象
     */
    public static <T> T fromJsonWithDatePattern(String json, Class<T> objectClass, final String pattern) {
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class,
                new JsonDeserializer<Date>() {
                    @Override
                    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                        // Gson returns null for a JSON null before this adapter runs, while an
                        // object or array value makes getAsString throw.
                        String jsonStr = json.getAsString();
                        Date date = DateUtils.parseDate(jsonStr, pattern);
                        return date;
                    }
                }).setDateFormat(pattern).create();
        return gson.fromJson(json, objectClass);
    }

    /**
     * 将对象转成JSON
     */
    public static String toJson(Object object) {
        return getGson().toJson(object);
    }

    /**
     * 将对象以指定的格式转成JSON
     */
    public static String toJsonWithDatePattern(Object object, final String pattern) {
        return new GsonBuilder().registerTypeAdapter(Date.class,
                new JsonSerializer<Date>() {
                    @Override
                    public JsonElement serialize(Date jvalue, Type t, JsonSerializationContext context) {
                        // Gson writes null dates without calling this serializer. Each non-null
                        // date becomes epoch milliseconds, which are then formatted with the
                        // pattern.
                        long l = jvalue.getTime();
                        String d = DateUtils.formatTimestamp(l, pattern);
                        return new JsonPrimitive(d);
                    }
                }).setDateFormat(pattern).create().toJson(object);
    }
}
