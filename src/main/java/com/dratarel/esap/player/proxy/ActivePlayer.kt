package com.dratarel.esap.player.proxy

/**
 * The proxy that PlayerHolder keeps for the active player; it mirrors whichever player is set.
 */
class ActivePlayer : ProxyPlayer()
