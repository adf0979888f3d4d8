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

import typeadapter.PolymorphicTypeAdapterFactory;

/**
 * Builds one shared Gson on the first call and returns that same instance on every later call.
 */
public abstract class GsonHolder {

  private static Gson instance;

  public static Gson getGson() {
    if (instance == null) {
      GsonBuilder builder = new GsonBuilder();

      // Only the exact generic type List<RemoteTranslation> is bound to this adapter.
      builder.d(new TypeToken<List<RemoteTranslation>>() {
      }.d(), new RemoteTranslationAdapter());

      // Suggestion subtypes are told apart by their "type" field
      builder.e(PolymorphicTypeAdapterFactory.of(Suggestion.class, "type")
        .registerSubtype(SearchTerm.class, "searchTerm")
        .registerSubtype(QueryInCategory.class, "queryInCategory"));

      // Whole lists of suggestions use this dedicated adapter. Single Suggestion values go through
      // the "type"-keyed factory above.
      builder.d(new TypeToken<List<Suggestion>>() {
      }.d(), new SuggestionAdapter());

      instance = builder.f().b();
    }

    return instance;
  }

}
