/*
 * Finds a log tag from the call stack: the simple class name of the first frame that comes from
 * neither CallerTag nor the given source class. The name is cleaned with ClassNameRegex and
 * shortened on older Android versions.
 */
package com.bitmovin.player.base.logging

import android.os.Build
import com.bitmovin.player.base.internal.util.EnvironmentUtil
import kotlin.reflect.KClass

internal class CallerTag<T : Any>(source: KClass<T>) {
    /**
     * Both the tag class and the wrapper class are skipped, so the tag names the code that called
     * the wrapper.
     */
    private val ignoredClassNames = listOf(CallerTag::class.qualifiedName, source.qualifiedName)

    fun resolveCallerTag(): String {
        val stackTrace = Throwable().stackTrace

        // first throws NoSuchElementException if every frame belongs to an ignored class.
        val firstForeignCall = stackTrace.first { it.className !in ignoredClassNames }

        return formatTag(firstForeignCall)
    }

    private fun formatTag(stackTraceElement: StackTraceElement): String {
        // For example, "a.b.Foo$Bar" becomes "Foo$Bar".
        val tag = stackTraceElement.className.substringAfterLast('.')
        val tagMatcher = ClassNameRegex.pattern.matcher(tag)

        val formattedTag = if (tagMatcher.find()) {
            // Every match of the pattern is removed, not only the first one found.
            tagMatcher.replaceAll("")
        } else {
            tag
        }

        // Only SDKs below O cut the tag to its first 23 characters; a 30-character tag keeps its
        // full length on O and newer.
        return if (formattedTag.length > MaxTagLength && EnvironmentUtil.getBuildSdkInt() < Build.VERSION_CODES.O) {
            formattedTag.take(MaxTagLength)
        } else {
            formattedTag
        }
    }

    private companion object {
        private const val MaxTagLength = 23
    }
}
