/*
 * Exposes e() of an a_2 as a read-only b_2 configuration property.
 */
package app.json

import app.json.a_2
import kotlinx.serialization.json.internal.b_2

internal val a_2.configuration: b_2 get() = this.e()
