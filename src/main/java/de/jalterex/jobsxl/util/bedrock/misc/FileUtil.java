package de.jalterex.jobsxl.util.bedrock.misc;

import de.jalterex.jobsxl.util.bedrock.chat.MessageUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class FileUtil {

    private FileUtil() {
    }

    /**
     * Copies the resource out of the plugin jar if the file doesn't exist yet.
     *
     * @param plugin   the plugin whose jar holds the resource
     * @param file     the file
     * @param resource the path of the resource in the jar
     * @return the file
     */
    public static File initFile(JavaPlugin plugin, File file, String resource) {
        if (file.exists()) {
            return file;
        }
        try (InputStream in = plugin.getResource(resource)) {
            if (in == null) {
                MessageUtil.sendMessage(Bukkit.getConsoleSender(), "Resource '" + resource + "' not found");
                return file;
            }
            file.getParentFile().mkdirs();
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            MessageUtil.sendMessage(Bukkit.getConsoleSender(), "Couldn't copy '" + resource + "': " + e.getMessage());
        }
        return file;
    }

    /**
     * @param folder the folder
     * @return the files directly inside the folder, sorted by name, or an empty list
     */
    public static List<File> getFilesForFolder(File folder) {
        File[] files = folder.listFiles(File::isFile);
        if (files == null) {
            return List.of();
        }
        Arrays.sort(files);
        return Arrays.asList(files);
    }
}
