package de.jalterex.jobsxl.util.bedrock.chat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.command.CommandSender;

/**
 * Parses and sends texts that mix legacy '&' colour codes and MiniMessage tags.
 */
public final class MessageUtil {

    private static final Pattern LEGACY_CODE = Pattern.compile("&([0-9a-fk-or])", Pattern.CASE_INSENSITIVE);
    private static final String CODES = "0123456789abcdefklmnor";
    private static final String[] TAGS = {"black", "dark_blue", "dark_green", "dark_aqua", "dark_red", "dark_purple",
            "gold", "gray", "dark_gray", "blue", "green", "aqua", "red", "light_purple", "yellow", "white",
            "obfuscated", "bold", "strikethrough", "underlined", "italic", "reset"};

    private MessageUtil() {
    }

    /**
     * @param msg a text with legacy codes and / or MiniMessage tags
     * @return the text with every legacy code replaced by its MiniMessage tag
     */
    public static String toMiniMessage(String msg) {
        Matcher matcher = LEGACY_CODE.matcher(msg);
        StringBuilder sb = new StringBuilder();
        while (matcher.find()) {
            matcher.appendReplacement(sb, "<" + TAGS[CODES.indexOf(matcher.group(1).toLowerCase())] + ">");
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    public static Component parse(String msg) {
        return MiniMessage.miniMessage().deserialize(toMiniMessage(msg));
    }

    public static String stripColor(String msg) {
        return MiniMessage.miniMessage().stripTags(toMiniMessage(msg));
    }

    public static void sendMessage(CommandSender sender, String msg) {
        sendMessage(sender, parse(msg));
    }

    public static void sendMessage(CommandSender sender, Component msg) {
        sender.sendMessage(msg);
    }
}
