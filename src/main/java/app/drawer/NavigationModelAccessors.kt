package app.drawer

import com.ellelia.app.navigation.model.NavigationItem
import com.ellelia.common.domain.navigation.model.NavigationCategory

// The navigation models' properties under the getter names that this package's views call.

internal fun NavigationCategory.getNavigationEntries() = navigationEntries

internal fun NavigationItem.getId() = id

internal fun NavigationItem.getTitle() = title

internal fun NavigationItem.getAction() = action

internal fun NavigationItem.getSrc() = src

internal fun NavigationItem.getOrderId() = orderId
