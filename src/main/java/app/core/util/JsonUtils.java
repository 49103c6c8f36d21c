package app.core.util;

import e.j.c.b_2;
import e.j.c.c0.a;
import e.j.c.e_2;
import e.j.c.f_2;
import e.j.c.i_2;
import e.j.c.j_2;
import e.j.c.k_2;
import e.j.c.o_2;
import e.j.c.q_2;
import e.j.c.r;
import e.j.c.s;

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
     * Shared instance for the plain parse and serialize helpers. The date-pattern helpers build
     * their own instance on each call instead.
     */
    private static e_2 gson = new e_2();

    private JsonUtils() {
    }


    /**
     * A null or empty name array excludes nothing, because the strategy then returns false for
     * every field.
     */
    public static e_2 createGsonExcluding(String[] excludedName) {
        NameExclusionStrategy exclusionStrategy = new NameExclusionStrategy(excludedName);
        return new f_2().t(exclusionStrategy).d();
    }


    public static class NameExclusionStrategy implements e.j.c.a {

        private String[] excludedNames;

        public NameExclusionStrategy(String[] excludedNames) {
            this.excludedNames = excludedNames;
        }

        @Override
        public boolean a(b_2 f) {
            boolean result = false;
            // An entry is skipped only when f.g() exactly equals a listed name. Matching is
            // case-sensitive, and b never excludes a whole class.
            if (excludedNames != null && excludedNames.length > 0) {
                for (String excludedName : excludedNames) {
                    if (f.g().equals(excludedName)) {
                        result = true;
                        break;
                    }
                }
            }
            return result;
        }

        @Override
        public boolean b(Class<?> clazz) {
            return false;
        }
    }

    /**
     * 获取GSON实例
     */
    public static e_2 getGson() {
        // The field is set when it is declared, so this branch is only a fallback.
        if (gson == null) {
            gson = new e_2();
        }
        return gson;
    }

    /**
     * 解析成list
     */
    public static <T> List<T> fromJsonList(String json) {
        return getGson().o(json, new a<List<T>>() {
        }.getType());
    }

    /**
     * 解析成map
     */
    public static Map<?, ?> fromJsonMap(String json) {
        return getGson().o(json, new a<Map<?, ?>>() {
        }.getType());
    }

    /**
     * 获取JSON中的值
     */
    public static Object getJsonValue(String json, String key) {
        Object obj = null;
        Map<?, ?> map = fromJsonMap(json);
        // Returns null when the JSON yields no map, an empty map, or no entry for the key.
        if (map != null && map.size() > 0) {
            obj = map.get(key);
        }
        return obj;
    }

    /**
     * 解析成对象
     */
    public static <T> T fromJson(String json, Class<T> objectClass) {
        return getGson().n(json, objectClass);
    }

    /**
     * 根据指定的格式解析成对象
     */
    public static <T> T fromJsonWithDatePattern(String json, Class<T> objectClass, final String pattern) {
        // Built per call so each pattern gets its own instance. Every date value is read as a
        // string and parsed by DateUtils with this pattern.
        e_2 gson = new f_2().l(Date.class,
                new j_2<Date>() {
                    @Override
                    public Date deserialize(k_2 json, Type typeOfT, i_2 context) throws o_2 {
                        String jsonStr = json.q();
                        Date date = DateUtils.parseDate(jsonStr, pattern);
                        return date;
                    }
                }).s(pattern).d();
        return gson.n(json, objectClass);
    }

    /**
     * 将对象转成JSON
     */
    public static String toJson(Object object) {
        return getGson().z(object);
    }

    /**
     * 将对象以指定的格式转成JSON
     */
    public static String toJsonWithDatePattern(Object object, final String pattern) {
        // Each Date is written as a string made by DateUtils.formatTimestamp from its millisecond
        // time and the given pattern.
        return new f_2().n(Date.class,
                new s<Date>() {
                    @Override
                    public k_2 a(Date jvalue, Type t, r context) {
                        long l = jvalue.getTime();
                        String d = DateUtils.formatTimestamp(l, pattern);
                        return new q_2(d);
                    }
                }).s(pattern).d().z(object);
    }
}
