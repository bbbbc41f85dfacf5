// Stand-in for Forge's ForgeConfigSpec: a tree of config values built by a Builder. The launcher
// enumerates getValues() (path, default, comment, range) to write the TOML file and load() each
// value read back from it.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    private volatile boolean loaded;
    private Runnable saveHook = () -> { };

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = Collections.unmodifiableList(values);
        this.sectionComments = Collections.unmodifiableMap(sectionComments);
    }

    /** True once the launcher has read the config file into the values. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Launcher: every value in definition order. */
    public List<ConfigValue<?>> getValues() {
        return values;
    }

    /** Launcher: comments given to sections (by section path). */
    public Map<List<String>, String> getSectionComments() {
        return sectionComments;
    }

    /** Launcher: marks the spec as read from its file (or unloaded again). */
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /** Launcher: what save() does (writes the file). */
    public void setSaveHook(Runnable saveHook) {
        this.saveHook = saveHook;
    }

    public void save() {
        saveHook.run();
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private String pendingComment;

        /** The comment goes to the next value defined or the next section pushed. Lines are joined with newlines. */
        public Builder comment(String... lines) {
            pendingComment = String.join("\n", lines);
            return this;
        }

        /** Opens a section; "a.b" opens a and then b. */
        public Builder push(String section) {
            List<String> parts = Arrays.asList(section.split("\\."));
            path.addAll(parts);
            if (pendingComment != null) {
                sectionComments.put(List.copyOf(path), pendingComment);
                pendingComment = null;
            }
            return this;
        }

        public Builder pop() {
            if (path.isEmpty()) throw new IllegalStateException("pop() without a matching push()");
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String key, boolean defaultValue) {
            return add(new BooleanValue(pathOf(key), defaultValue, takeComment()));
        }

        public IntValue defineInRange(String key, int defaultValue, int min, int max) {
            return add(new IntValue(pathOf(key), defaultValue, takeComment(), min, max));
        }

        public LongValue defineInRange(String key, long defaultValue, long min, long max) {
            return add(new LongValue(pathOf(key), defaultValue, takeComment(), min, max));
        }

        public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
            return add(new DoubleValue(pathOf(key), defaultValue, takeComment(), min, max));
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String key, V defaultValue) {
            return add(new EnumValue<>(pathOf(key), defaultValue, takeComment()));
        }

        public ForgeConfigSpec build() {
            if (!path.isEmpty()) throw new IllegalStateException("Unclosed config sections: " + path);
            ForgeConfigSpec spec = new ForgeConfigSpec(new ArrayList<>(values), new LinkedHashMap<>(sectionComments));
            for (ConfigValue<?> v : values) v.spec = spec;
            return spec;
        }

        private List<String> pathOf(String key) {
            List<String> full = new ArrayList<>(path);
            full.addAll(Arrays.asList(key.split("\\.")));
            return List.copyOf(full);
        }

        private String takeComment() {
            String c = pendingComment;
            pendingComment = null;
            return c;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            for (ConfigValue<?> v : values) {
                if (v.getPath().equals(value.getPath())) throw new IllegalArgumentException("Config value defined twice: " + value.getPath());
            }
            values.add(value);
            return value;
        }
    }

    /** One value: its path in the file, default, comment, and the value read from the file (if any). */
    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private final String comment;
        private ForgeConfigSpec spec;
        private volatile T value;

        ConfigValue(List<String> path, T defaultValue, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
        }

        /** The value read from the file or set since, else the default. */
        @Override
        public T get() {
            T v = value;
            return v != null ? v : defaultValue;
        }

        public void set(T newValue) {
            value = newValue;
        }

        /** Writes the spec's file (through the launcher's save hook). */
        public void save() {
            if (spec != null) spec.save();
        }

        public List<String> getPath() {
            return path;
        }

        public T getDefault() {
            return defaultValue;
        }

        /** The comment given just before the value was defined, or null. */
        public String getComment() {
            return comment;
        }

        /**
         * Launcher: takes a value read from the file. Returns false, keeping the default, when the
         * raw value has the wrong type or lies outside the range.
         */
        public boolean load(Object raw) {
            T converted = raw == null ? null : convert(raw);
            value = converted;
            return converted != null;
        }

        /** The raw file value as this value's type, or null when it does not fit. */
        @SuppressWarnings("unchecked")
        protected T convert(Object raw) {
            return defaultValue.getClass().isInstance(raw) ? (T) raw : null;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue, String comment) {
            super(path, defaultValue, comment);
        }

        @Override
        protected Boolean convert(Object raw) {
            if (raw instanceof Boolean b) return b;
            if (raw instanceof String s && (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("false"))) return Boolean.valueOf(s);
            return null;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(List<String> path, int defaultValue, String comment, int min, int max) {
            super(path, defaultValue, comment);
            this.min = min;
            this.max = max;
        }

        public int getMin() {
            return min;
        }

        public int getMax() {
            return max;
        }

        @Override
        protected Integer convert(Object raw) {
            Long l = integral(raw);
            return l != null && l >= min && l <= max ? Integer.valueOf(l.intValue()) : null;
        }
    }

    public static class LongValue extends ConfigValue<Long> {
        private final long min;
        private final long max;

        LongValue(List<String> path, long defaultValue, String comment, long min, long max) {
            super(path, defaultValue, comment);
            this.min = min;
            this.max = max;
        }

        public long getMin() {
            return min;
        }

        public long getMax() {
            return max;
        }

        @Override
        protected Long convert(Object raw) {
            Long l = integral(raw);
            return l != null && l >= min && l <= max ? l : null;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final double min;
        private final double max;

        DoubleValue(List<String> path, double defaultValue, String comment, double min, double max) {
            super(path, defaultValue, comment);
            this.min = min;
            this.max = max;
        }

        public double getMin() {
            return min;
        }

        public double getMax() {
            return max;
        }

        @Override
        protected Double convert(Object raw) {
            Double d = null;
            if (raw instanceof Number n) d = n.doubleValue();
            else if (raw instanceof String s) {
                try {
                    d = Double.valueOf(s.trim());
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            return d != null && d >= min && d <= max ? d : null;
        }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        EnumValue(List<String> path, T defaultValue, String comment) {
            super(path, defaultValue, comment);
        }

        @Override
        protected T convert(Object raw) {
            if (getDefault().getDeclaringClass().isInstance(raw)) return getDefault().getDeclaringClass().cast(raw);
            if (!(raw instanceof String s)) return null;
            for (T constant : getDefault().getDeclaringClass().getEnumConstants()) {
                if (constant.name().equalsIgnoreCase(s.trim())) return constant;
            }
            return null;
        }
    }

    /** A whole number from the file (a Number without fraction, or its text), else null. */
    private static Long integral(Object raw) {
        if (raw instanceof Integer || raw instanceof Long || raw instanceof Short || raw instanceof Byte) {
            return ((Number) raw).longValue();
        }
        if (raw instanceof Number n) {
            double d = n.doubleValue();
            return d == Math.rint(d) && !Double.isInfinite(d) ? Long.valueOf((long) d) : null;
        }
        if (raw instanceof String s) {
            try {
                return Long.valueOf(s.trim().replace("_", ""));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}
