// Stand-in for Forge's ForgeConfigSpec: each value's path, default, comment and rule; loading reads
// the TOML file with night-config, writes it with the defaults when missing, and corrects a value
// that breaks its rule as Forge does.
package net.minecraftforge.common;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    public void load(Path file) {
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).build()) {
            config.load();
            for (ConfigValue<?> value : values) {
                value.load(config);
            }
            config.save();
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment = "";

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        /** An entry that fails the validator is dropped; a value that is no list takes the default. */
        @SuppressWarnings("unchecked")
        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue,
                                                             Predicate<Object> elementValidator) {
            return define(new ConfigValue<>(path(name), takeComment(), defaultValue, raw -> raw instanceof List
                    ? ((List<Object>) raw).stream().filter(elementValidator).map(entry -> (T) entry)
                            .collect(Collectors.toList())
                    : defaultValue));
        }

        /** A value that is no int or lies outside min..max takes the default. */
        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            // An out-of-range int takes the default here, while Forge clamps it to min or max.
            return define(new IntValue(path(name), takeComment(), defaultValue, raw -> raw instanceof Integer
                    && (Integer) raw >= min && (Integer) raw <= max ? (Integer) raw : defaultValue));
        }

        private List<String> path(String name) {
            List<String> result = new ArrayList<>(path);
            result.add(name);
            return result;
        }

        private String takeComment() {
            String result = comment;
            comment = "";
            return result;
        }

        private <V extends ConfigValue<?>> V define(V value) {
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final String comment;
        private final T defaultValue;
        private final Function<Object, T> correct;
        private T value;

        ConfigValue(List<String> path, String comment, T defaultValue, Function<Object, T> correct) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.correct = correct;
        }

        private void load(CommentedFileConfig config) {
            Object raw = config.get(path);
            value = raw == null ? defaultValue : correct.apply(raw);
            config.set(path, value);
            if (!comment.isEmpty()) {
                config.setComment(path, comment);
            }
        }

        public T get() {
            if (value == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded");
            }
            return value;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, String comment, int defaultValue, Function<Object, Integer> correct) {
            super(path, comment, defaultValue, correct);
        }
    }
}
