package response

import nl.telmelia.player.library.domain.extensions.Outcome
import retrofit2.Response

/**
 * A successful response with a body maps through onSuccess; any other response becomes the failure
 * that onError makes of it.
 */
class ResponseMapper {
    fun <T, R> map(response: Response<T>, onSuccess: (T) -> R, onError: (Response<T>) -> Throwable): Outcome<R> {
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            try {
                Outcome.Success(onSuccess(body))
            } catch (exception: Exception) {
                Outcome.Failure(exception)
            }
        } else {
            Outcome.Failure(onError(response))
        }
    }
}
