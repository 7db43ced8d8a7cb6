// Stand-in for the Bukkit API: the settings of a YAML file, read with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

/**
 * Looks paths up only as top-level keys, while Bukkit follows dotted paths into nested sections.
 */
public class FileConfiguration {
  private final Map<String, Object> values;

  public FileConfiguration(File file) {
    try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
      values = new Yaml().load(reader);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public String getString(String path) {
    Object value = values.get(path);
    return value == null ? null : value.toString();
  }

  public List<?> getList(String path) {
    Object value = values.get(path);
    return value instanceof List ? (List<?>) value : null;
  }
}
