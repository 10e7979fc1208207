/*
 * Detects equals, hashCode and toString declared in a built-in module. equals qualifies only when
 * its first parameter is typed java.lang.Object; the other two qualify only with no parameters.
 */
package app.reflect

fun CallableDescriptor.isBuiltInObjectMethod(): Boolean =
   module.isBuiltIn && this is FunctionDescriptor && this.isObjectMethod()

private fun FunctionDescriptor.isObjectMethod() = when (name.asString()) {
    "equals" -> isEqualsWithObjectParam()
    "hashCode", "toString" -> valueParameters.isEmpty()
    else -> false
}

private fun FunctionDescriptor.isEqualsWithObjectParam(): Boolean =
    (valueParameters.firstOrNull()?.type as? SimpleType)?.run {
        (classifier as? ClassDescriptor)?.fqName?.asString() == "java.lang.Object"
    } ?: false
