package ad.vast.tracking

/**
 * This state machine has no guards. Its role is to give a basic indication of what the player is doing.
 */
enum class PlayerState {
    /**
     * Declaration order carries no meaning, and no value is a terminal state.
     */
    IDLE, BUFFERING, READY, ENDED
}
