// Stand-in for Aergia.
package de.erethon.aergia.placeholder;

public class ChatPlaceholder {

    private final HoverEventBuilder hoverEventBuilder = new HoverEventBuilder();

    public HoverEventBuilder getHoverEventBuilder() {
        return hoverEventBuilder;
    }
}
