/*
 * Carries an operation's ExecutionResult along with optional id translations, follow-up operations
 * and a retry delay, all defaulting to null.
 */
package sync.response

import com.onesignal.core.internal.operations.ExecutionResult
import com.onesignal.core.internal.operations.Operation

class SyncResponse(
    val result: ExecutionResult,

    val idTranslations: Map<String, String>? = null,

    val operations: List<Operation>? = null,

    /** Retry delay in seconds. */
    val retryAfterSeconds: Int? = null
)
