/*
 * Builds LoadAutoCompletionChannelUseCase from a LoadEndpointUrlUseCase rather than the
 * repository; a LoadEndpointUrlUseCaseFactory can serve as that Provider, since Dagger factories
 * are Providers.
 */
package app.configuration;


import javax.inject.Provider;
import dagger.internal.Factory;
public final class LoadAutoCompletionChannelUseCaseFactory
	implements Factory {

	private final Provider
	loadEndpointUrlProvider;

	public LoadAutoCompletionChannelUseCaseFactory(Provider loadEndpointUrlProvider) {
		this.loadEndpointUrlProvider = loadEndpointUrlProvider;
	}

	@Override
	public app.configuration.LoadAutoCompletionChannelUseCase get() {
		// Supplying any other type through the raw Provider surfaces here as a ClassCastException,
		// not when the factory is built.
		return newInstance((LoadEndpointUrlUseCase) loadEndpointUrlProvider.get());
	}

	public static LoadAutoCompletionChannelUseCaseFactory create(Provider loadEndpointUrlProvider) {
		return new LoadAutoCompletionChannelUseCaseFactory(loadEndpointUrlProvider);
	}

	public static LoadAutoCompletionChannelUseCase newInstance(LoadEndpointUrlUseCase loadEndpointUrlUseCase) {
		return new LoadAutoCompletionChannelUseCase(loadEndpointUrlUseCase);
	}
}
