// Stand-in of the Bukkit API (stubs/).
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Stand-in: values by dot path; a nested section is a ConfigurationSection. */
public class ConfigurationSection {
    private final Map<String, Object> map = new LinkedHashMap<>();

    public Object get(String path) {
        // The separator is always '.', where Bukkit lets options().pathSeparator change it.
        int dot = path.indexOf('.');
        Object value = map.get(dot < 0 ? path : path.substring(0, dot));
        if (dot < 0) return value;
        return value instanceof ConfigurationSection ? ((ConfigurationSection) value).get(path.substring(dot + 1)) : null;
    }

    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            if (value == null) map.remove(path);
            else map.put(path, value);
            return;
        }
        Object section = map.get(path.substring(0, dot));
        if (!(section instanceof ConfigurationSection)) {
            if (value == null) return;
            map.put(path.substring(0, dot), section = new ConfigurationSection());
        }
        ((ConfigurationSection) section).set(path.substring(dot + 1), value);
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null || value instanceof ConfigurationSection ? null : value.toString();
    }

    public int getInt(String path) { return (int) getDouble(path); }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    /**
     * A missing key gives false here; Bukkit first falls back to a default added with addDefaults.
     */
    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        // Every element, null and maps too, becomes text here; Bukkit keeps only strings and
        // primitive wrappers.
        if (value instanceof List) for (Object o : (List<?>) value) list.add(String.valueOf(o));
        return list;
    }

    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            keys.add(e.getKey());
            if (deep && e.getValue() instanceof ConfigurationSection)
                for (String key : ((ConfigurationSection) e.getValue()).getKeys(true)) keys.add(e.getKey() + "." + key);
        }
        return keys;
    }

    /** Copies in each key of defaults that this section lacks, at every depth; a value that is here stays. */
    protected void merge(ConfigurationSection defaults) {
        for (Map.Entry<String, Object> e : defaults.map.entrySet()) {
            Object value = map.get(e.getKey());
            if (value == null) map.put(e.getKey(), e.getValue());
            else if (value instanceof ConfigurationSection && e.getValue() instanceof ConfigurationSection)
                ((ConfigurationSection) value).merge((ConfigurationSection) e.getValue());
        }
    }

    /** Fills this section from YAML's maps; keys that YAML reads as numbers become strings. */
    protected void fill(Map<?, ?> values) {
        for (Map.Entry<?, ?> e : values.entrySet()) {
            Object value = e.getValue();
            if (value instanceof Map) {
                ConfigurationSection section = new ConfigurationSection();
                section.fill((Map<?, ?>) value);
                value = section;
            }
            map.put(String.valueOf(e.getKey()), value);
        }
    }

    protected Map<String, Object> toMap() {
        Map<String, Object> values = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet())
            values.put(e.getKey(), e.getValue() instanceof ConfigurationSection ? ((ConfigurationSection) e.getValue()).toMap() : e.getValue());
        return values;
    }
}
