// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class FileConfiguration {
	private final Map<String, Object> root;

	public FileConfiguration(File file) {
		try (InputStream in = file.exists() ? new FileInputStream(file) : getClass().getResourceAsStream("/config.yml")) {
			root = new Yaml().load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void save(File file) {
		file.getParentFile().mkdirs();
		try (Writer out = Files.newBufferedWriter(file.toPath())) {
			new Yaml().dump(root, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public Object get(String path) {
		Object value = root;
		for (String key : path.split("\\."))
			value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
		return value;
	}

	public String getString(String path) {
		return Objects.toString(get(path), null);
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public int getInt(String path) {
		// A missing path throws here, as in getDouble and getLong; Bukkit returns 0.
		return ((Number) get(path)).intValue();
	}

	public double getDouble(String path) {
		return ((Number) get(path)).doubleValue();
	}

	public long getLong(String path) {
		return ((Number) get(path)).longValue();
	}

	public List<String> getStringList(String path) {
		// A missing path gives null; Bukkit returns an empty list.
		return (List<String>) get(path);
	}

	public void set(String path, Object value) {
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++)
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		section.put(keys[keys.length - 1], value);
	}

	/**
	 * Ignored; Bukkit stores it as a default.
	 */
	public void addDefault(String path, Object value) {
	}

	public FileConfigurationOptions options() {
		return new FileConfigurationOptions();
	}
}
