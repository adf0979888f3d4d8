/*
 * Three factory methods build the allowed status combinations and leave unused fields null.
 */
package app.resource

// Holds data together with the status of loading it.
data class Resource<T>(
    val status: Status,
    val data: T?,

    private val message: String?,
    private val retryCallback: (() -> Unit)?
) {

    /**
     * Only error carries a message and a required retry callback; success and loading leave both
     * null, and loading also has no data.
     */
    companion object {
        fun <T> success(data: T?): Resource<T> =
            Resource(Status.SUCCESS, data, null, null)

        fun <T> error(message: String?, retryCallback: (() -> Unit)): Resource<T> =
            Resource(Status.ERROR, null, message, retryCallback)

        fun <T> loading(): Resource<T> =
            Resource(Status.LOADING, null, null, null)
    }

}
