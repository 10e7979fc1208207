/*
 * Signals an unsuccessful API response; for example, the Int constructor given 404 gives
 * "unsuccessful response code 404" with no cause.
 */
package nl.telmelia.player.library.b

class UnsuccessfulResponseException(message: String, cause: Throwable?) : ApiException(message, cause) {
  constructor(responseCode: Int) : this("unsuccessful response code $responseCode", null)
}
