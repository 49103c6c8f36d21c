/*
 * An immutable pair of text and colour, both final and set only by the constructor.
 */
package photo.editor.core.sticker;

/**
 * A text placed on the picture, in the given colour.
 */
public class Sticker {
    public final String text;
    public final int color;

    public Sticker(String text, int color) {
        this.text = text;
        this.color = color;
    }
}
