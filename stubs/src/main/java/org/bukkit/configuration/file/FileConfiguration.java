// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class FileConfiguration {
	protected final Map<String, Object> values = new LinkedHashMap<>();

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		// A value that is not a list throws here, where Bukkit gives an empty list.
		for (Object value : (List<?>) values.getOrDefault(path, Collections.emptyList())) {
			list.add(String.valueOf(value));
		}
		return list;
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	public abstract void save(File file) throws IOException;
}
