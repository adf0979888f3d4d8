/*
 * Deserializes suggestion lists leniently, keeping the array order.
 */
package suggestions;

import com.ellelia.suggestions.model.Suggestion;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a JSON array of suggestions. Each element goes through the type-keyed Suggestion adapter
 * that GsonHolder registers; an element of an unknown kind is left out instead of failing the list.
 */
public class SuggestionAdapter implements JsonDeserializer<List<Suggestion>> {

    @Override
    public List<Suggestion> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        List<Suggestion> suggestions = new ArrayList<>();
        // getAsJsonArray throws IllegalStateException on anything but an array, and this method
        // does not catch it; an empty array gives an empty list.
        for (JsonElement element : json.getAsJsonArray()) {
            try {
                // Only JsonParseException is swallowed, so any other exception from an element
                // still ends the whole read.
                suggestions.add(context.deserialize(element, Suggestion.class));
            } catch (JsonParseException unknownKind) {
                // Not a kind this app knows.
            }
        }
        return suggestions;
    }
}
