/*
 * Builds a Glide RequestManager tied to the given Context through Glide.with.
 */
package app.di4

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

class GlideRequestFactory {

    fun createRequestManager(context: Context): RequestManager {
        return Glide.with(context)
    }
}
