package app.provider;

import app.repository.Repository;
import lb.c_2;
import vc.a_2;

public final class ConverterFactory implements c_2 {
  private final a_2 provider;

  public ConverterFactory(a_2 injectedProvider) {
    provider = injectedProvider;
  }

  public static ConverterFactory create(a_2 injectedProvider) {
    return new ConverterFactory(injectedProvider);
  }

  public static TokenUseCase createConverter(Repository repository) {
    return new TokenUseCase(repository);
  }

  /**
   * Each call pulls a fresh Repository and builds a new TokenUseCase; nothing is cached.
   */
  @Override
  public TokenUseCase get() {
    return createConverter((Repository) provider.get());
  }
}
