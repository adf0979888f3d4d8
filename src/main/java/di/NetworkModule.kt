/*
 * Wires the configuration data layer. A Retrofit ConfigurationApi is built for a given base URL.
 * ConfigPrefsStore is exposed as the local ConfigStore and RemoteConfigurationRepository as the
 * remote ConfigurationRepository, and both are combined into ConfigurationRepositoryImpl as the
 * AppConfigurationRepository.
 */
package di

import app.config.ConfigPrefsStore
import app.configuration.data.ConfigStore
import app.configuration.data.ConfigurationRepository
import app.configuration.data.ConfigurationRepositoryImpl
import app.configuration2.ConfigurationApi
import app.configuration2.RemoteConfigurationRepository
import app.locale2.LocaleConverter
import app.repository.AppConfigurationRepository
import retrofit2.Retrofit
internal class NetworkModule {

    fun provideConfigurationApi(baseUrl: String, builder: Retrofit.Builder): ConfigurationApi {
        // Retrofit.Builder.baseUrl changes the passed builder itself, so a shared builder keeps
        // this base URL for later builds.
        return builder
            .baseUrl(baseUrl)
            .build()
            .create(ConfigurationApi::class.java)
    }


    fun provideLocalDataSource(source: ConfigPrefsStore): ConfigStore {
        // The argument is returned unchanged; only its declared type is narrowed to the interface.
        return source
    }

    fun provideRemoteDataSource(source: RemoteConfigurationRepository): ConfigurationRepository {
        return source
    }

    fun provideConfigurationRepository(
        localSource: ConfigStore,
        remoteSource: ConfigurationRepository
    ): AppConfigurationRepository {
        return ConfigurationRepositoryImpl(localSource, remoteSource)
    }

    fun provideFileDownloadHelper(): LocaleConverter {
        return LocaleConverter()
    }

}
