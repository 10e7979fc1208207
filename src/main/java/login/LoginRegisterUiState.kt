/*
 * UI state for login and register: error text, login and navigation flags.
 */
package login

data class LoginRegisterUiState(
    val errorMessage: String? = null,
    val isLoggedIn: Boolean = false,
    val shouldNavigate: Boolean = false
)
