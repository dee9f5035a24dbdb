package sync.response

/**
 * Only result is required; the other fields default to null.
 */
class SyncResponse(
    val result: SyncResult,

    val idTranslations: Map<String, String>? = null,

    val operations: List<SyncOperation>? = null,

    /** Retry delay in seconds. */
    val retryAfterSeconds: Int? = null
)
