package nl.obleria.npo.favoritelist;

/** @noinspection ALL*/
// Generated class.
public final class PlayerBinder {
  /**
   * Stores the given MetadataRepository straight into bookmarkModel, replacing any earlier value.
   */
  public static void setBookmarkModel(FavoriteListFragment target, com.dratarel.esap.player.metadata.MetadataRepository bookmarkModel) {
    target.bookmarkModel = bookmarkModel;
  }
}
