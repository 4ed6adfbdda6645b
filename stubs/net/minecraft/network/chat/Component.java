package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

/** Stand-in for Minecraft's Component, translated by the mod's en_us.json. */
public final class Component {
    private static final Map<String, String> LANG = new Gson().fromJson(
            new InputStreamReader(Component.class.getResourceAsStream("/assets/omenwake/lang/en_us.json"), StandardCharsets.UTF_8),
            new TypeToken<Map<String, String>>() {}.getType());

    private final String key;
    private final Object[] args;
    private final boolean literal;

    private Component(String key, Object[] args, boolean literal) {
        this.key = key;
        this.args = args;
        this.literal = literal;
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args, false);
    }

    public static Component literal(String text) {
        return new Component(text, new Object[0], true);
    }

    public String getString() {
        if (literal) return key;
        Object[] shown = Arrays.stream(args).map(arg -> arg instanceof Component c ? c.getString() : arg).toArray();
        // String.format accepts any Java format specifier here; real Minecraft translations allow
        // only %s, %n$s and %%, and fail on others such as %d.
        return String.format(LANG.getOrDefault(key, key), shown);
    }

    // SRG names forge1201 calls.
    public static Component m_237110_(String key, Object... args) { return translatable(key, args); }
    public static Component m_237115_(String key) { return translatable(key); }
}
