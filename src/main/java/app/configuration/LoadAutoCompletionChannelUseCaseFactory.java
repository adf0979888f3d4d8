package app.configuration;

import lb.c_2;

public final class LoadAutoCompletionChannelUseCaseFactory
	implements c_2 {

	private final vc.a_2
	loadEndpointUrlProvider;

	public LoadAutoCompletionChannelUseCaseFactory(vc.a_2 loadEndpointUrlProvider) {
		this.loadEndpointUrlProvider = loadEndpointUrlProvider;
	}

	@Override
	public app.configuration.LoadAutoCompletionChannelUseCase get() {
		// Depends on LoadEndpointUrlUseCase, not the repository. The provider must yield that
		// type, or the cast throws. Each get() builds a new use case.
		return newInstance((LoadEndpointUrlUseCase) loadEndpointUrlProvider.get());
	}

	public static LoadAutoCompletionChannelUseCaseFactory create(vc.a_2 loadEndpointUrlProvider) {
		return new LoadAutoCompletionChannelUseCaseFactory(loadEndpointUrlProvider);
	}

	public static LoadAutoCompletionChannelUseCase newInstance(LoadEndpointUrlUseCase loadEndpointUrlUseCase) {
		return new LoadAutoCompletionChannelUseCase(loadEndpointUrlUseCase);
	}
}
