package app.content

abstract class ClassicalPerformancesPagination() {
    companion object {
        /**
         * The camel-case suffix in this name is passed as written; the tag is built once.
         */
        private val tag: y2.h0_2 = y2.h0_2.a_2("classical_performancesPagination").a()

        fun getTag(): y2.h0_2 {
            return tag
        }
    }
}
