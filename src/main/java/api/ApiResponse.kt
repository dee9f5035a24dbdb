/*
 * Holds a status code with optional payload, error and retry hints; success means 200, 201, 202 or
 * 304.
 */
package api

class ApiResponse(
  val statusCode: Int,
  val payload: String?,
  val throwable: Throwable? = null,
  val retryAfterSeconds: Int? = null,
  val retryLimit: Int? = null
) {
  val isSuccess: Boolean
    get() = statusCode == 200 || statusCode == 202 || statusCode == 304 || statusCode == 201
}
