/*
 * Wraps class lookup, method lookup and method invocation so that each returns null instead of
 * throwing. Every function first asks FensaTix whether this object is guarded and returns null at
 * once if so. Expected reflection failures return null silently, and any other throwable is passed
 * to markCrashed. So a null result alone cannot tell absence from failure.
 */
package app.reflect

import app.fensatix.FensaTix
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/** Reflection helpers that return `null` instead of throwing. */
object ReflectionUtil {
    /**
     * Returns null without trying once FensaTix guards this object. A missing class returns
     * null quietly; any other throwable is also recorded through markCrashed.
     */
    fun loadClass(className: String): Class<*>? {
        if (FensaTix.isGuarded(ReflectionUtil::class.java)) return null
        return try {
            Class.forName(className)
        } catch (_: ClassNotFoundException) {
            null
        } catch (t: Throwable) {
            FensaTix.markCrashed(ReflectionUtil::class.java, t)
            null
        }
    }

    /**
     * Searches only methods that clazz itself declares, including non-public ones, and not
     * inherited ones.
     */
    fun findDeclaredMethod(clazz: Class<*>, methodName: String, vararg args: Class<*>): Method? {
        if (FensaTix.isGuarded(ReflectionUtil::class.java)) return null
        return try {
            clazz.getDeclaredMethod(methodName, *args)
        } catch (_: NoSuchMethodException) {
            null
        } catch (t: Throwable) {
            FensaTix.markCrashed(ReflectionUtil::class.java, t)
            null
        }
    }

    /**
     * Finds public methods only, including inherited ones.
     */
    fun findMethod(clazz: Class<*>, methodName: String, vararg args: Class<*>): Method? {
        if (FensaTix.isGuarded(ReflectionUtil::class.java)) return null
        return try {
            clazz.getMethod(methodName, *args)
        } catch (_: NoSuchMethodException) {
            null
        } catch (t: Throwable) {
            FensaTix.markCrashed(ReflectionUtil::class.java, t)
            null
        }
    }

    fun invokeMethod(clazz: Class<*>, obj: Any?, method: Method, vararg args: Any?): Any? {
        if (FensaTix.isGuarded(ReflectionUtil::class.java)) return null
        return try {
            // A null obj stays null, as a static call needs. A non-null obj of the wrong type
            // makes cast throw ClassCastException, which reaches the generic catch.
            val instance = obj?.let { clazz.cast(it) }
            method.invoke(instance, *args)
        } catch (_: IllegalAccessException) {
            null
        } catch (_: InvocationTargetException) {
            null
        } catch (t: Throwable) {
            FensaTix.markCrashed(ReflectionUtil::class.java, t)
            null
        }
    }
}
