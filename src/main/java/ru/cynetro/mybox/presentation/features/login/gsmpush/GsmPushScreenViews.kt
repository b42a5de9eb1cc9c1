package ru.cynetro.mybox.presentation.features.login.gsmpush

import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.views.ProgressNothingButton

/**
 * Shows the loader while [resource] is loading; any other state (or none, once the shared auth
 * state has been reset) shows the label.
 */
internal fun ProgressNothingButton.bindResource(resource: Resource<*>?) {
    setLoading(resource is Resource.Loading)
}
