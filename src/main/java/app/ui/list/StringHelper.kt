/*
 * Collects stateless @JvmStatic helpers, mostly for joining strings and numbers through
 * StringBuilder or string templates. A few others print or log the result, build a one-entry
 * Bundle, begin a fragment transaction, create a ViewModel through a factory, or throw
 * ClassCastException. Helpers that take a StringBuilder append to the caller's builder, so the
 * caller sees the added text afterwards. The forms near the end mostly delegate to earlier
 * helpers, and check, checkVariable and checkCast all reduce to requireNull.
 */
package app.ui.list

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import androidx.datastore.preferences.protobuf.CodedOutputStream
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import java.io.PrintStream
import java.util.ArrayList

object StringHelper {
    /**
     * Appends in place and returns nothing, so the caller reads the result from sb.
     */
    @JvmStatic
    fun appendStrings3(sb: StringBuilder, a: String, b: String, c: String) {
        sb.append(a).append(b).append(c)
    }

    /**
     * Integer division truncates after the product: 7, 3, 4, 1 gives 21 / 4 = 5, plus 1 is 6. A c
     * of 0 throws ArithmeticException, and a product beyond Int range wraps before dividing.
     */
    @JvmStatic
    fun mulDivAdd(a: Int, b: Int, c: Int, d: Int): Int {
        return (a * b) / c + d
    }

    @JvmStatic
    fun concatThree(a: String, b: String, c: String): String {
        return a + b + c
    }

    /**
     * Throws ClassCastException whatever x is; the Nothing return type lets a call stand where any
     * type is expected.
     */
    @JvmStatic
    fun throwCast(x: Any?): Nothing {
        throw ClassCastException()
    }

    /**
     * Asks the factory for the Java class behind the KClass and passes the creation extras along.
     */
    @JvmStatic
    fun getViewModel(
        provider: ViewModelProvider.Factory,
        cls: KClass<out ViewModel>,
        extras: CreationExtras
    ): ViewModel {
        return provider.create(cls.java, extras)
    }

    /**
     * Adds the varint byte length of size to the other three counts: size 100 takes 1 byte and 300
     * takes 2, so 300 with 1, 2 and 3 gives 8.
     */
    @JvmStatic
    fun sumProtoSize(size: Int, c: Int, f: Int, n: Int): Int {
        return CodedOutputStream.computeUInt32SizeNoTag(size) + c + f + n
    }

    @JvmStatic
    fun newBoolBundle(key: String, value: Boolean): Bundle {
        val b = Bundle()
        b.putBoolean(key, value)
        return b
    }

    @JvmStatic
    fun newFragmentTransaction(
        b: FragmentManager,
        p: FragmentManager
    ): FragmentTransaction {
        return p.beginTransaction()
    }

    /**
     * Produces prefix, id, sep and result in that order, so 5, 7, "id=" and ":" give "id=5:7".
     */
    @JvmStatic
    fun formatIntPair(id: Int, result: Int, prefix: String, sep: String): String {
        val sb = StringBuilder(prefix)
        sb.append(id).append(sep).append(result)
        return sb.toString()
    }

    @JvmStatic
    fun concatInt(value: Int, prefix: String): String {
        return StringBuilder(prefix).append(value).toString()
    }

    @JvmStatic
    fun getStringRes(activity: Context?, id: Int, s: String): String {
        val str = activity!!.getString(id)
        return str
    }

    @JvmStatic
    fun appendExceptionLabel(e: RecyclerView, sb: StringBuilder): String {
        sb.append(e.toString())
        return sb.toString()
    }

    @JvmStatic
    fun concatObject(obj: Any?, prefix: String): String {
        return StringBuilder(prefix).append(obj).toString()
    }

    @JvmStatic
    fun concatFragment(prefix: String, f: Fragment?, suffix: String): String {
        return StringBuilder(prefix).append(f).append(suffix).toString()
    }

    @JvmStatic
    fun concatTwo(m: Any?, file: Any?): String {
        return "$m$file"
    }

    @JvmStatic
    fun concatThreeBuilder(sep: String, a: String, b: String): String {
        return StringBuilder(sep).append(a).append(b).toString()
    }

    @JvmStatic
    fun appendIntString(sb: StringBuilder, id: Int, suffix: String): String {
        sb.append(id)
                .append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun appendLongString(sb: StringBuilder, ts: Long, suffix: String): String {
        sb.append(ts)
                .append(suffix)
        return sb.toString()
    }

    /**
     * The page number comes first and prefix sits between the two numbers: page 2, prefix "/" and
     * count 10 append "2/10".
     */
    @JvmStatic
    fun appendStringInts(sb: StringBuilder, prefix: String, page: Int, count: Int): String {
        sb.append(page)
                .append(prefix)
                .append(count)
        return sb.toString()
    }

    @JvmStatic
    fun appendTwoToBuilder(sb: StringBuilder, a: String, b: String): String {
        sb.append(a).append(b)
        return sb.toString()
    }

    @JvmStatic
    fun appendThreeToBuilder(sb: StringBuilder, a: String, b: String, c: String): String {
        sb.append(a).append(b)
        sb.append(c)
        return sb.toString()
    }

    @JvmStatic
    fun newBuilderIntStrings(id: Int, prefix: String, suffix: String): StringBuilder {
        val sb = StringBuilder(prefix)
        sb.append(id).append(suffix)
        return sb
    }

    @JvmStatic
    fun newBuilderLongStrings(id: Long, head: String, tail: String): StringBuilder {
        val sb = StringBuilder(head)
        sb.append(id).append(tail)
        return sb
    }

    @JvmStatic
    fun newBuilderStrings(head: String, tail: String): StringBuilder {
        val sb = StringBuilder()
        sb.append(head).append(tail)
        return sb
    }

    @JvmStatic
    fun <T> newArrayList(): ArrayList<T> {
        ArrayList<Any?>()
        val obj: ArrayList<T> = ArrayList()

        return obj
    }

    /**
     * Null returns normally, and every other value throws ClassCastException.
     */
    @JvmStatic
    fun requireNull(x: Any?) {
        if (x != null) {
            throw ClassCastException()
        }
    }

    @JvmStatic
    fun printConcat(a: String, b: String, out: PrintStream) {
        out.println(StringBuilder(a).append(b).toString())
    }

    @JvmStatic
    fun logConcat(prefix: String, msg: String, tag: String) {
        Log.d(tag, StringBuilder(prefix).append(msg).toString())
    }

    @JvmStatic
    fun appendIntThreeStrings(sb: StringBuilder, id: Int, suffix: String, prefix: String, tail: String) {
        sb.append(id)
                .append(suffix)
                .append(prefix)
                .append(tail)
    }

    /**
     * The message stays appended to sb after printing.
     */
    @JvmStatic
    fun printBuilder(sb: StringBuilder, msg: String, out: PrintStream) {
        sb.append(msg)
        out.println(sb.toString())
    }

    // The forms below are the ones the callers use.

    @JvmStatic
    fun concat(a: Any?, b: Any?): String = "$a$b"

    /**
     * Null arguments are written as the text "null", as with any string template.
     */
    @JvmStatic
    fun concat(a: Any?, b: Any?, c: String): String = "$a$b$c"

    @JvmStatic
    fun concatIntString(value: Int, prefix: String): String = concatInt(value, prefix)

    @JvmStatic
    fun appendAndBuild(sb: StringBuilder, a: Any?, b: String): String = sb.append(a).append(b).toString()

    @JvmStatic
    fun appendLongAndBuild(sb: StringBuilder, ts: Long, suffix: String): String = appendLongString(sb, ts, suffix)

    @JvmStatic
    fun appendStrings(sb: StringBuilder, a: Any?, b: String): String = appendAndBuild(sb, a, b)

    /**
     * Unlike newBuilderIntStrings, the number comes first here: 5, "a" and "b" give "5ab".
     */
    @JvmStatic
    fun newBuilder(id: Int, head: String, tail: String): StringBuilder = StringBuilder().append(id).append(head).append(tail)

    @JvmStatic
    fun printAppended(sb: StringBuilder, msg: String, out: PrintStream) = printBuilder(sb, msg, out)

    @JvmStatic
    fun appendAndPrint(sb: StringBuilder, msg: String, out: PrintStream) = printBuilder(sb, msg, out)

    /**
     * A null msg is logged as the text "null" after prefix.
     */
    @JvmStatic
    fun debugLog(prefix: String, msg: String?, tag: String) = logConcat(prefix, msg.toString(), tag)

    @JvmStatic
    fun createBundle(key: String, value: Boolean): Bundle = newBoolBundle(key, value)

    /**
     * Each label precedes its number: index 3, size 2, "Index: " and ", Size: " give "Index: 3,
     * Size: 2".
     */
    @JvmStatic
    fun buildMessage(index: Int, size: Int, indexLabel: String, sizeLabel: String): String = "$indexLabel$index$sizeLabel$size"

    /** Where a cast to a type that the build no longer names stood: null passes, anything else throws. */
    @JvmStatic
    fun check(x: Any?) = requireNull(x)

    @JvmStatic
    fun checkVariable(x: Any?) = requireNull(x)

    @JvmStatic
    fun checkCast(x: Any?) = requireNull(x)
}
