package io.rong.imkit;

/**
 * Stand-in for the chat UI kit's input bar kinds (io.rong.imkit.InputBar).
 */
public class InputBar {
    public enum Style {
        STYLE_SWITCH_CONTAINER_EXTENSION,
        STYLE_SWITCH_CONTAINER,
        STYLE_CONTAINER_EXTENSION,
        STYLE_EXTENSION_CONTAINER,
        STYLE_CONTAINER
    }
}
