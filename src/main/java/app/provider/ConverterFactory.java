/*
 * Builds a new TokenUseCase around a Repository on every get(), taking the repository from the
 * single injected provider. createTokenUseCase does the same for callers that already hold a
 * repository.
 */
package app.provider;

import app.repository.Repository;
import dagger.internal.Factory;
import javax.inject.Provider;
public final class ConverterFactory implements Factory {
  private final Provider provider;

  public ConverterFactory(Provider injectedProvider) {
    provider = injectedProvider;
  }

  public static ConverterFactory create(Provider injectedProvider) {
    return new ConverterFactory(injectedProvider);
  }

  public static TokenUseCase createTokenUseCase(Repository repository) {
    return new TokenUseCase(repository);
  }

  @Override
  public TokenUseCase get() {
    return createTokenUseCase((Repository) provider.get());
  }
}
