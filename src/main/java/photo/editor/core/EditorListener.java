/*
 * Lets sticker panels place a sticker on the picture and hide or show the editor's mode switcher
 * while they are displayed.
 */
package photo.editor.core;

import photo.editor.core.sticker.Sticker;

/**
 * Implemented by the editor screen for the panels that add stickers while its toolbar is hidden.
 */
public interface EditorListener {
    void addSticker(Sticker sticker, boolean isText);

    void hideOpSwitcher();

    void showOpSwitcher();
}
