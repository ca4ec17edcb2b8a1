// Stand-in of the Bukkit API (stubs/).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Stand-in: a configuration read from and written to YAML through SnakeYAML. */
public class FileConfiguration extends ConfigurationSection {
    ConfigurationSection defaults;

    public void setDefaults(ConfigurationSection defaults) { this.defaults = defaults; }

    public FileConfigurationOptions options() { return new FileConfigurationOptions(this); }

    void copyDefaults() {
        if (defaults != null) merge(defaults);
    }

    public void load(Reader reader) {
        // A YAML top level that is not a map throws ClassCastException here, where Bukkit's
        // YamlConfiguration throws InvalidConfigurationException.
        Map<?, ?> values = new Yaml().load(reader);
        if (values != null) fill(values);
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new Yaml(options).dump(toMap()).getBytes(StandardCharsets.UTF_8));
    }
}
