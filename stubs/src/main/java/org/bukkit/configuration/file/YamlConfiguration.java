// Stand-in for Bukkit's YamlConfiguration: read by SnakeYAML.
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
				config.root = new Yaml().load(in);
			} catch (IOException e) {
				// Bukkit logs read errors and returns an empty configuration instead.
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}
}
