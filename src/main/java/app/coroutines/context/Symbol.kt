package app.coroutines.context

/**
 * A marker compared by identity; kotlinx.coroutines' own Symbol is internal to that library.
 */
internal class Symbol(val symbol: String)
