package app.content

abstract class BooleanType() {
    companion object {
        /**
         * Pairs the name "Boolean" with kotlin.Boolean; built once and shared through getTag.
         */
        private val tag: y2.x_2 = y2.x_2(
            "Boolean",
            "kotlin.Boolean"
        )

        fun getTag(): y2.x_2 {
            return tag
        }
    }
}
