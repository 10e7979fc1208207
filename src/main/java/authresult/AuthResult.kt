/*
 * Wraps a sign-in step's outcome as Success with a value or Failure with a Throwable. onSuccess
 * and onFailure run their action only for the matching case and return the same instance, so they
 * chain. map transforms only a Success, and getOrNull gives null for a Failure or for a Success
 * holding null.
 */
package authresult

/**
 * Outcome of a sign-in step: a value, or the exception that stopped it.
 */
sealed class AuthResult<out T> {
    data class Success<out T>(val value: T) : AuthResult<T>()

    data class Failure(val exception: Throwable) : AuthResult<Nothing>()

    fun isSuccess(): Boolean = this is Success

    inline fun onSuccess(action: (T) -> Unit): AuthResult<T> {
        if (this is Success) action(value)
        return this
    }

    inline fun onFailure(action: (Throwable) -> Unit): AuthResult<T> {
        if (this is Failure) action(exception)
        return this
    }

    companion object {
        fun <T> success(value: T): AuthResult<T> = Success(value)

        fun failure(exception: Throwable): AuthResult<Nothing> = Failure(exception)
    }
}

inline fun <T, R> AuthResult<T>.map(transform: (T) -> R): AuthResult<R> = when (this) {
    is AuthResult.Success -> AuthResult.success(transform(value))
    is AuthResult.Failure -> this
}

fun <T> AuthResult<T>.getOrNull(): T? = (this as? AuthResult.Success)?.value
