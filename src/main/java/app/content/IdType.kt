package app.content

abstract class IdType() {
    companion object {
        /**
         * Pairs the name "ID" with kotlin.String, not a numeric type; built once.
         */
        private val tag: y2.x_2 = y2.x_2(
            "ID",
            "kotlin.String"
        )

        fun getTag(): y2.x_2 {
            return tag
        }
    }
}
