package account;

/**
 * The key of AccountMenuViewModel in the ViewModel map: its fully qualified class name.
 */
public abstract class AccountMenuViewModelKey {
    public static String provide() {
        return "nl.obleria.npo.luister.account.AccountMenuViewModel";
    }
}
