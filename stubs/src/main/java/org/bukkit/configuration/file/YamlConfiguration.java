// Stand-in for the Bukkit API (see README): only the members this plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                Object document = new Yaml().load(in);
                if (document != null) {
                    config.root = document;
                }
            } catch (IOException e) {
                // Bukkit logs load and parse failures and returns an empty config; this throws.
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }
}
