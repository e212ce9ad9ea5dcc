// Stand-in of Forge's ForgeConfigSpec.
package net.minecraftforge.common;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** Reads the file, first writing the comments and defaults when it is absent. */
    public void load(Path file) {
        boolean absent = Files.notExists(file);
        try (CommentedFileConfig config = CommentedFileConfig.of(file, TomlFormat.instance())) {
            config.load();
            for (ConfigValue<?> value : values) {
                // A file that exists but lacks a key or holds a bad value is neither corrected nor
                // saved, unlike Forge; the default is used in memory only.
                if (absent) {
                    config.set(value.path, value.defaultValue);
                    config.setComment(value.path, value.comment);
                }
                value.load(config.get(value.path));
            }
            if (absent) {
                config.save();
            }
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final String comment;
        private final T defaultValue;
        private final Function<Object, T> check;
        private T value;

        ConfigValue(Builder builder, String name, T defaultValue, Function<Object, T> check) {
            this.path = new ArrayList<>(builder.section);
            this.path.add(name);
            this.comment = builder.comment;
            this.defaultValue = defaultValue;
            this.check = check;
            builder.comment = null;
            builder.values.add(this);
        }

        private void load(Object raw) {
            T checked = check.apply(raw);
            value = checked != null ? checked : defaultValue;
        }

        /**
         * Gives null before load, whereas Forge throws IllegalStateException.
         */
        public T get() {
            return value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Builder builder, String name, boolean defaultValue) {
            super(builder, name, defaultValue, raw -> raw instanceof Boolean b ? b : null);
        }
    }

    public static class Builder {
        private final List<String> section = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            section.add(name);
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return new BooleanValue(this, name, defaultValue);
        }

        /** A list element that the validator refuses is left out. */
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> defaultValue, Predicate<Object> validator) {
            return new ConfigValue<>(this, name, defaultValue,
                raw -> raw instanceof List<?> list ? (List<? extends T>) list.stream().filter(validator).toList() : null);
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }
    }
}
