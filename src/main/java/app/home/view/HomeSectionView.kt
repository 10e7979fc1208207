/*
 * Wraps the login and register layout in a FrameLayout and exposes its binding so callers can wire
 * up the controls.
 */
package app.home.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.LoginRegisterBinding

class HomeSectionView(context: Context) : FrameLayout(context) {
    val binding: LoginRegisterBinding =
        LoginRegisterBinding.inflate(LayoutInflater.from(context), this, true)

}
