package config

/**
 * The clock that ConfigProvider hands out (the sleep timer reads the time from it).
 */
open class Config {
    open fun currentTimeMillis(): Long = System.currentTimeMillis()

    companion object {
        val default = Config()
    }
}
