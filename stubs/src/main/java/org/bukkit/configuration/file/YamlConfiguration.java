// Stand-in for Bukkit's YamlConfiguration: values in a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			Map<String, Object> map = new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
			if (map != null) {
				config.values.putAll(map);
			}
		} catch (IOException e) {
			// no file yet: an empty configuration
		}
		return config;
	}

	public void save(File file) throws IOException {
		// Unlike Bukkit, no parent folders are made here, so a missing folder throws.
		Files.write(file.toPath(), new Yaml().dump(values).getBytes(StandardCharsets.UTF_8));
	}
}
