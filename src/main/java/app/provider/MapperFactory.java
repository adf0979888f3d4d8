package app.provider;

import app.repository.Repository;
import lb.c_2;
import vc.a_2;

public final class MapperFactory implements c_2 {
  private final a_2 provider;

  public MapperFactory(a_2 injectedProvider) {
    provider = injectedProvider;
  }

  public static MapperFactory create(a_2 injectedProvider) {
    return new MapperFactory(injectedProvider);
  }

  public static AdIdUseCase createMapper(Repository repository) {
    return new AdIdUseCase(repository);
  }

  /**
   * Each call pulls a fresh Repository and builds a new AdIdUseCase; nothing is cached.
   */
  @Override
  public AdIdUseCase get() {
    return createMapper((Repository) provider.get());
  }
}
