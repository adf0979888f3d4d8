/*
 * Dagger factory that builds a Retrofit by pulling an OkHttpClient, a Gson and a base URL string
 * from three providers and handing them to the RetrofitFactory module's createRetrofit. The static
 * createRetrofit lets callers that already hold these values skip the providers, and it keeps the
 * module's null check.
 */
package com.ellelia.app.common.net;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import okhttp3.OkHttpClient;
import javax.inject.Provider;
import retrofit2.Retrofit;
public final class RetrofitFactory_CreateRetrofitFactory implements Factory {
  private final RetrofitFactory apiModule;

  private final Provider clientProvider;

  private final Provider gsonProvider;

  private final Provider baseUrlProvider;

  public RetrofitFactory_CreateRetrofitFactory(RetrofitFactory apiModule, Provider clientProvider,
      Provider gsonProvider, Provider baseUrlProvider) {
    this.apiModule = apiModule;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    // The providers are raw, so each result is cast here; a provider that yields another type
    // throws ClassCastException on this call.
    return createRetrofit(apiModule, (OkHttpClient) clientProvider.get(), (Gson) gsonProvider.get(),
        (String) baseUrlProvider.get());
  }

  public static RetrofitFactory_CreateRetrofitFactory create(RetrofitFactory apiModule,
      Provider clientProvider, Provider gsonProvider,
      Provider baseUrlProvider) {
    return new RetrofitFactory_CreateRetrofitFactory(apiModule, clientProvider, gsonProvider, baseUrlProvider);
  }

  public static Retrofit createRetrofit(RetrofitFactory instance, OkHttpClient client,
      Gson gson, String baseUrl) {
    // If the module returns null, checkNotNull throws NullPointerException here, so no null
    // Retrofit reaches consumers.
    return Preconditions.checkNotNull(instance.createRetrofit(client, gson, baseUrl));
  }
}
