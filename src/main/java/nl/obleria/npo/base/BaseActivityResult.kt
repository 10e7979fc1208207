/*
 * Holds one onActivityResult call's request code, result code and returned intent.
 */
package nl.obleria.npo.base

import android.content.Intent

data class BaseActivityResult(val requestCode: Int, val resultCode: Int, val data: Intent?)
