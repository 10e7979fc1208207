/*
 * Lets a switch on FavoriteListItem.Type branch on fixed case numbers: SHOW is 1, PLAYLIST is 2,
 * and any other type stays 0.
 */
package nl.obleria.npo.favoritelist;

/** @noinspection ALL*/
// Generated class.
public final class PlaylistTypeSwitchMap {
  public static final int[] $SwitchMap$nl$obleria$npo$favoritelist$FavoriteListItem$Type = new int[FavoriteListItem.Type.values().length];

  static {
    $SwitchMap$nl$obleria$npo$favoritelist$FavoriteListItem$Type[FavoriteListItem.Type.SHOW.ordinal()] = 1;
    $SwitchMap$nl$obleria$npo$favoritelist$FavoriteListItem$Type[FavoriteListItem.Type.PLAYLIST.ordinal()] = 2;
  }
}
