/*
 * Sets the text colour from a theme attribute via getColorFromAttribute.
 */
package extensions

import android.widget.TextView

fun TextView.setTextColorFromAttribute(attributeId: Int) {
    setTextColor(context.getColorFromAttribute(attributeId))
}
