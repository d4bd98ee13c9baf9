/*
 * Lets a message constant fetch its text from its handler by path and parse it into a Component,
 * with or without placeholder values. The Component methods are built on the String methods.
 */
package de.jalterex.jobsxl.util.bedrock.config;

import de.jalterex.jobsxl.util.bedrock.chat.MessageUtil;

import net.kyori.adventure.text.Component;

/**
 * A translatable message stored under a path of a language file.
 */
public interface Message {

    String getPath();

    MessageHandler getMessageHandler();

    default String getMessage() {
        return getMessageHandler().getMessage(this);
    }

    default String getMessage(String... args) {
        return getMessageHandler().getMessage(this, args);
    }

    /**
     * Parsing happens after the placeholders are filled, so the inserted values may carry colour
     * codes or tags.
     */
    default Component message() {
        return MessageUtil.parse(getMessage());
    }

    default Component message(String... args) {
        return MessageUtil.parse(getMessage(args));
    }
}
