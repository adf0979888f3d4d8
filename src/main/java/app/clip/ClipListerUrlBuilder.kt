/*
 * Builds an image URL by appending a DOI and scale parameter to the configured host, with no slash
 * inserted after the host.
 */
package app.clip


import timber.log.Timber
import app.configuration.LoadImageBaseUrlUseCase

class ClipListerUrlBuilder(
    private val loadImageBaseUrlUseCase: LoadImageBaseUrlUseCase,
) {

    fun buildClipListerUrl(doi: String, scaleParameter: String): String {
        val host = loadImageBaseUrlUseCase.getImageBaseUrl()
        val url = "$host$doi/$scaleParameter"
        Timber.d("built ClipLister URL: $url")
        return url
    }
}
