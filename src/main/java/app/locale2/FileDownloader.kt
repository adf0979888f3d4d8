/*
 * Builds one DownloadManager request per call, uses fileName both as the notification title and as
 * the saved file's name, and hands the request to the system service.
 */
package app.locale2

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.CookieManager
import timber.log.Timber

/**
 * Downloads a file (the web bridge's pickup-ticket pass, a page's download) through Android's
 * DownloadManager into the public downloads, with the WebView's cookies of its URL.
 */
class FileDownloader(private val context: Context) {

    fun download(url: String, fileName: String): Long {
        Timber.d("download %s as %s", url, fileName)
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        // When the WebView has no cookies for the URL, getCookie returns null and no Cookie header
        // is added.
        CookieManager.getInstance().getCookie(url)?.let { request.addRequestHeader("Cookie", it) }
        // The returned id is the DownloadManager's handle for querying or removing this download
        // later.
        return (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }
}
