// Stand-in for Aergia.
package de.erethon.aergia.placeholder;

public class ChatPlaceholder {

    private final String id;
    private final HoverEventBuilder hoverEventBuilder = new HoverEventBuilder();

    public ChatPlaceholder(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public HoverEventBuilder getHoverEventBuilder() {
        return hoverEventBuilder;
    }
}
