package app.content

abstract class ClassicalPerformances() {
    companion object {
        /**
         * Built once with the companion object; every getTag call returns this same instance.
         */
        private val tag: y2.h0_2 = y2.h0_2.a_2("classical_performances").a()

        fun getTag(): y2.h0_2 {
            return tag
        }
    }
}
