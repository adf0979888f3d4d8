/*
 * Hands out the shared Gson instance that GsonHolder keeps.
 */
package com.ellelia.app.common.net

import com.google.gson.Gson

class GsonProvider {
    fun getGson(): Gson = GsonHolder.getGson()
}
