package app.resource

// Holds data together with the status of loading it.
data class Resource(
    val status: Status,
    val data: Any?,

    private val message: String?,
    private val retryCallback: (() -> Unit)?
) {

    /**
     * Only success holds data; only error carries a message and retry callback.
     */
    companion object {
        fun success(data: Any?): Resource =
            Resource(Status.SUCCESS, data, null, null)

        fun error(message: String?, retryCallback: (() -> Unit)): Resource =
            Resource(Status.ERROR, null, message, retryCallback)

        fun loading(): Resource =
            Resource(Status.LOADING, null, null, null)
    }

}
