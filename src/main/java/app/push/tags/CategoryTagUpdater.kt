/*
 * Adds a push tag named after the given category's name through the injected push provider.
 */
package app.push.tags

import com.ellelia.categories.Category
import app.messaging.PushProvider

class CategoryTagUpdater(private val pushProvider: PushProvider) {

    fun applyCategory(category: Category) {
        pushProvider.addTag(category.name)
    }
}
