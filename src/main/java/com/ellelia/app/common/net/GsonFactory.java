package com.ellelia.app.common.net;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
/**
 * Supplies the Gson held by the given GsonProvider. A null result fails at Preconditions.checkNotNull
 * instead of being passed on.
 */
public final class GsonFactory implements Factory {
  private final GsonProvider configProvider;

  public GsonFactory(GsonProvider configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public Gson get() {
    return provideGson(configProvider);
  }

  public static GsonFactory create(GsonProvider configProvider) {
    return new GsonFactory(configProvider);
  }

  public static Gson provideGson(GsonProvider configProvider) {
    return Preconditions.checkNotNull(configProvider.getGson());
  }
}
