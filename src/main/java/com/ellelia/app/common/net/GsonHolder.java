/*
 * Builds one shared Gson lazily on the first getGson call and returns that same object on every
 * later call. The builder gets a custom adapter for lists of RemoteTranslation, a runtime type
 * factory that picks the Suggestion subclass from each object's "type" field, and a custom adapter
 * for lists of Suggestion. Parsing is then set to lenient.
 */
package com.ellelia.app.common.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ellelia.common.remote.translation.model.RemoteTranslation;
import com.ellelia.suggestions.model.QueryInCategory;
import com.ellelia.suggestions.model.SearchTerm;
import com.ellelia.suggestions.model.Suggestion;

import java.util.List;

import suggestions.SuggestionAdapter;

import translation.RemoteTranslationAdapter;

import com.google.gson.typeadapters.RuntimeTypeAdapterFactory;

public abstract class GsonHolder {

  /**
   * Stays null until the first getGson call fills it, and is never reset afterwards.
   */
  private static Gson instance;

  public static Gson getGson() {
    if (instance == null) {
      GsonBuilder builder = new GsonBuilder();

      builder.registerTypeAdapter(new TypeToken<List<RemoteTranslation>>() {
      }.getType(), new RemoteTranslationAdapter());

      // Suggestion subtypes are told apart by their "type" field
      builder.registerTypeAdapterFactory(RuntimeTypeAdapterFactory.of(Suggestion.class, "type", true)
        .registerSubtype(SearchTerm.class, "searchTerm")
        .registerSubtype(QueryInCategory.class, "queryInCategory"));

      builder.registerTypeAdapter(new TypeToken<List<Suggestion>>() {
      }.getType(), new SuggestionAdapter());

      // Lenient mode lets Gson accept loosely formed JSON that strict parsing would reject.
      instance = builder.setLenient().create();
    }

    return instance;
  }

}
