package app.content

/**
 * Built once with the companion object; every getTag call returns this same instance.
 */
abstract class ClassicalOrchestras() {
    companion object {
        private val tag: y2.h0_2 = y2.h0_2.a_2("classical_orchestras").a()

        fun getTag(): y2.h0_2 {
            return tag
        }
    }
}
