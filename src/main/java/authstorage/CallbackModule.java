package authstorage;

/**
 * Module of the sign-in state storage; StorageRepositoryFactory provides through it.
 */
public final class CallbackModule {
}
