/*
 * Supplies Moshi-based JSON adapters for the local configuration models, all built from the same
 * injected Moshi, plus a DateAdapter. Every call constructs a new instance, because nothing is
 * cached in this class.
 */
package di

import app.date.DateAdapter
import com.ellelia.common.local.configuration.model.LocalAppVersionJsonAdapter
import com.ellelia.common.local.configuration.model.LocalConfigurationParameterJsonAdapter
import com.ellelia.common.local.configuration.model.LocalFeatureJsonAdapter
import com.ellelia.common.local.configuration.model.LocalLocaleJsonAdapter
import com.ellelia.common.local.configuration.model.LocalLocalizedEndpointJsonAdapter
import com.squareup.moshi.Moshi

class LocalAdapterModule {

    fun provideAppVersionAdapter(moshi: Moshi): LocalAppVersionJsonAdapter {
        return LocalAppVersionJsonAdapter(moshi)
    }

    fun provideConfigurationParameterAdapter(moshi: Moshi): LocalConfigurationParameterJsonAdapter {
        return LocalConfigurationParameterJsonAdapter(moshi)
    }

    fun provideFeatureAdapter(moshi: Moshi): LocalFeatureJsonAdapter {
        return LocalFeatureJsonAdapter(moshi)
    }

    fun provideLocaleAdapter(moshi: Moshi): LocalLocaleJsonAdapter {
        return LocalLocaleJsonAdapter(moshi)
    }

    fun provideLocalizedEndpointAdapter(moshi: Moshi): LocalLocalizedEndpointJsonAdapter {
        return LocalLocalizedEndpointJsonAdapter(moshi)
    }

    /**
     * Unlike the other providers, this one needs no Moshi and returns a plain DateAdapter.
     */
    fun provideJsonHelper(): DateAdapter {
        return DateAdapter()
    }

}
