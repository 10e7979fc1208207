package nl.obleria.npo.luister.favorites

import nl.obleria.npo.luister.base.BaseFragment

/** Base of the favourites list; its view model comes from the activity, so it injects nothing. */
abstract class BaseFavoriteListFragment(layoutId: Int) : BaseFragment(layoutId)
