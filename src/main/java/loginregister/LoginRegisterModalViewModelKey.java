package loginregister;

/**
 * The key of LoginRegisterModalViewModel in the ViewModel map: its fully qualified class name.
 */
public abstract class LoginRegisterModalViewModelKey {
    public static String provide() {
        return "nl.obleria.npo.luister.loginregister.LoginRegisterModalViewModel";
    }
}
