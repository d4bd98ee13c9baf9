package de.jalterex.jobsxl.util;

import de.jalterex.jobsxl.JobsXL;
import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.user.User;
import de.jalterex.jobsxl.util.bedrock.chat.MessageUtil;

import java.io.File;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;

public final class ConsoleUtil {

    private static final String PREFIX = "&8[&6JobsXL&8] &7";

    private ConsoleUtil() {
    }

    public static void log(String msg) {
        MessageUtil.sendMessage(Bukkit.getConsoleSender(), PREFIX + msg);
    }

    public static void log(File file, String msg) {
        log("[" + file.getName() + "] " + msg);
    }

    public static void log(Class<?> clazz, String msg) {
        log("[" + clazz.getSimpleName() + "] " + msg);
    }

    public static void logCentered(String msg) {
        log(getCenteredString(msg));
    }

    public static String getCenteredString(String text) {
        return getCenteredString(" " + text + " ", 50, '=');
    }

    /**
     * @param text   the text
     * @param length the length to pad the text to
     * @param fill   the character to pad both sides with
     * @return the centered text
     */
    public static String getCenteredString(String text, int length, char fill) {
        int padding = Math.max(length - text.length(), 0);
        String filling = String.valueOf(fill);
        return filling.repeat(padding / 2) + text + filling.repeat(padding - padding / 2);
    }

    /**
     * Logs the message if the level is enabled, writes it to the debug file
     * and sends it to the online team members who haven't muted debug messages.
     *
     * @param level the debug level
     * @param msg   the message
     */
    public static void debug(JDebugLevel level, String msg) {
        if (!level.isEnabled()) {
            return;
        }

        log("[" + level.name() + "] " + msg);
        JobsXL plugin = JobsXL.inst();
        plugin.debugToFile(msg);

        Component message = JTranslation.PREFIX_DEBUG.message().append(MessageUtil.parse(msg));
        for (User user : plugin.getUserCache().getCachedUsers()) {
            if (!user.getData().isMuteDebugMessages()
                    && (user.hasPermission("jobsxl.permkit.team") || user.hasPermission("jobsxl.permkit.admin"))) {
                user.sendMessage(message);
            }
        }
    }
}
