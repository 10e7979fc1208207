package nl.obleria.npo.favoritelist;

/** @noinspection ALL*/
// Generated class.
public final class PlayerBinder {
  /**
   * Stores the given player straight into bookmarkModel, replacing any earlier value.
   */
  public static void setPlayer(FavoriteListFragment target, com.dratarel.esap.player.metadata.MetadataRepository bookmarkModel) {
    target.bookmarkModel = bookmarkModel;
  }
}
