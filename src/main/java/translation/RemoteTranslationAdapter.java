/*
 * Turns a flat key-to-text JSON object into a list, with one RemoteTranslation per property.
 */
package translation;

import com.ellelia.common.remote.translation.model.RemoteTranslation;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads a locale's translation file, one JSON object of keys to texts
 * ({"APP.MENU.TITLE": "Menu", ...}), into a list of RemoteTranslation in the file's order.
 */
public class RemoteTranslationAdapter implements JsonDeserializer<List<RemoteTranslation>> {

    @Override
    public List<RemoteTranslation> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // Arrays, primitives and null are rejected with a JsonParseException that quotes the JSON.
        if (!json.isJsonObject()) {
            throw new JsonParseException("A translation file is a JSON object, not " + json);
        }
        List<RemoteTranslation> translations = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
            // getAsString turns a number into its text, so 5 gives "5"; a nested object or a null
            // value throws UnsupportedOperationException, which ends the read.
            translations.add(new RemoteTranslation(entry.getKey(), entry.getValue().getAsString()));
        }
        return translations;
    }
}
