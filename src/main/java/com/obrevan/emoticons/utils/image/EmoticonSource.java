/*
 * Maps the scheme prefix of an emoticon uri to its source type and back: toUri adds the prefix,
 * crop strips it and of finds which prefix a uri has.
 */
package com.obrevan.emoticons.utils.image;

/**
 * Where an emoticon image is read from.
 */
public class EmoticonSource {

    public enum Type {
        ASSETS("assets://"),
        FILE("file://");

        private final String scheme;

        Type(String scheme) {
            this.scheme = scheme;
        }

        public String toUri(String path) {
            return scheme + path;
        }

        /** The path of a uri of this type, or null when the uri has another scheme. */
        public String crop(String uri) {
            return uri != null && uri.startsWith(scheme) ? uri.substring(scheme.length()) : null;
        }

        public static Type of(String uri) {
            for (Type type : values()) {
                if (uri != null && uri.startsWith(type.scheme)) {
                    return type;
                }
            }
            // Null for a null uri or any other scheme, such as http.
            return null;
        }
    }
}
