package app.content

abstract class IntType() {
    companion object {
        /**
         * Pairs the name "Int" with kotlin.Int; built once and shared through getTag.
         */
        private val tag: y2.x_2 = y2.x_2(
            "Int",
            "kotlin.Int"
        )

        fun getTag(): y2.x_2 {
            return tag
        }
    }
}
