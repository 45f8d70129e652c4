// Stand-in for Minecraft's Component: literal or translatable text, resolved through the loaded lang files.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.Map;

import net.minecraft.util.FormattedCharSequence;

public final class Component {

    private static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String key;
    private final String text;
    private final Object[] args;

    private Component(String key, String text, Object[] args) {
        this.key = key;
        this.text = text;
        this.args = args;
    }

    /** Loads assets/NAMESPACE/lang/en_us.json from the classpath, as the game's resource manager does. */
    public static void loadLanguage(String namespace) throws java.io.IOException {
        String path = "assets/" + namespace + "/lang/en_us.json";
        try (InputStream in = Component.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new java.io.FileNotFoundException(path);
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() {}.getType()));
        }
    }

    public static Component m_237115_(String key) {
        return new Component(key, null, new Object[0]);
    }

    public static Component m_237110_(String key, Object... args) {
        return new Component(key, null, args);
    }

    public static Component m_237113_(String text) {
        return new Component(null, text, null);
    }

    public String getString() {
        if (key == null) return text;
        String pattern = LANGUAGE.getOrDefault(key, key);
        Object[] resolved = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        try {
            // String.format takes any conversion, such as %d; the game's translations take only
            // %s, %n$s and %%, and show the raw pattern for any other.
            return String.format(Locale.ROOT, pattern, resolved);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    public FormattedCharSequence m_7532_() {
        return new FormattedCharSequence(getString());
    }
}
