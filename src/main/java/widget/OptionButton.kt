package widget

import android.content.Context
import androidx.appcompat.widget.AppCompatRadioButton

/**
 * One choice of a settings options list; the radio group it sits in keeps a single one checked.
 */
class OptionButton(context: Context) : AppCompatRadioButton(context)
