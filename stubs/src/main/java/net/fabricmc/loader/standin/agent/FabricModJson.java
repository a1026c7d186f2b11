// Stand-in for Fabric Loader's mod discovery: reads every fabric.mod.json on the class path.
package net.fabricmc.loader.standin.agent;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class FabricModJson {
    private FabricModJson() {
    }

    public static List<JsonObject> all(ClassLoader loader) {
        List<JsonObject> mods = new ArrayList<>();
        try {
            Enumeration<URL> urls = loader.getResources("fabric.mod.json");
            for (URL url : Collections.list(urls)) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read fabric.mod.json", e);
        }
        return mods;
    }

    /** The strings of an array member. */
    public static List<String> strings(JsonObject mod, String member) {
        List<String> values = new ArrayList<>();
        JsonArray array = mod.has(member) ? mod.getAsJsonArray(member) : new JsonArray();
        for (JsonElement element : array) {
            // Each element must be a plain string: Gson throws for an object element, a form
            // Fabric Loader accepts for entrypoints and mixin configs.
            values.add(element.getAsString());
        }
        return values;
    }
}
