/*
 * Builds a new AdIdUseCase around a Repository on every get(), taking the repository from the
 * single injected provider. createAdIdUseCase does the same for callers that already hold one.
 */
package app.provider;

import app.repository.Repository;
import dagger.internal.Factory;
import javax.inject.Provider;
public final class MapperFactory implements Factory {
  private final Provider provider;

  public MapperFactory(Provider injectedProvider) {
    provider = injectedProvider;
  }

  public static MapperFactory create(Provider injectedProvider) {
    return new MapperFactory(injectedProvider);
  }

  public static AdIdUseCase createAdIdUseCase(Repository repository) {
    return new AdIdUseCase(repository);
  }

  @Override
  public AdIdUseCase get() {
    return createAdIdUseCase((Repository) provider.get());
  }
}
