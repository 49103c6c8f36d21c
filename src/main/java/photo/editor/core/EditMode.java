/*
 * Defines the four touch modes. NONE is the mode in which a touch changes nothing on the picture.
 */
package photo.editor.core;

/**
 * What a touch on the picture editor's canvas does.
 */
public enum EditMode {
    NONE,
    DOODLE,
    MOSAIC,
    CLIP
}
