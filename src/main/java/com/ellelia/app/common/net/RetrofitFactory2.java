package com.ellelia.app.common.net;

import com.google.gson.Gson;

import di.Checks;
import di.Factory;

import http.CategoryPresenter;

import inject.InjectedProvider;

import rest.Retrofit;

/**
 * Builds Retrofit through RetrofitFactory from a client, a Gson and a base URL. All three are read
 * from their providers on every get().
 */
public final class RetrofitFactory2 implements Factory {
  private final RetrofitFactory apiModule;

  private final InjectedProvider clientProvider;

  private final InjectedProvider gsonProvider;

  private final InjectedProvider baseUrlProvider;

  public RetrofitFactory2(RetrofitFactory apiModule, InjectedProvider clientProvider,
      InjectedProvider gsonProvider, InjectedProvider baseUrlProvider) {
    this.apiModule = apiModule;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    // Each cast assumes its provider yields the matching type. A provider passed in the wrong
    // constructor slot throws ClassCastException here.
    return createRetrofit(apiModule, (CategoryPresenter) clientProvider.get(), (Gson) gsonProvider.get(),
        (String) baseUrlProvider.get());
  }

  public static RetrofitFactory2 create(RetrofitFactory apiModule,
      InjectedProvider clientProvider, InjectedProvider gsonProvider,
      InjectedProvider baseUrlProvider) {
    return new RetrofitFactory2(apiModule, clientProvider, gsonProvider, baseUrlProvider);
  }

  /**
   * A null Retrofit from the module fails here rather than at first use.
   */
  public static Retrofit createRetrofit(RetrofitFactory instance, CategoryPresenter client,
      Gson gson, String baseUrl) {
    return Checks.checkNotNull(instance.createRetrofit(client, gson, baseUrl));
  }
}
