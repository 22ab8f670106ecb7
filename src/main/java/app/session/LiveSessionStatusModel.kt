/*
 * Holds mutable display state for a live session: a count as text, optional name, color and
 * optional image resource.
 */
package app.session

data class LiveSessionStatusModel(var count:String = "0", var name:String? = null, var color:Int = 0, var imageRes:Int? = null)
