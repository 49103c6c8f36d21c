/*
 * Declares a single callback that receives an image URL string.
 */
package app.h5.bridge;

public interface ImageChecker {
    void checkImage(String url);
}
