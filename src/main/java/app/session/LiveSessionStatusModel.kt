package app.session

/**
 * Mutable status holder; count is kept as text, name and imageRes may be null.
 */
data class LiveSessionStatusModel(var count:String, var name:String?, var color:Int, var imageRes:Int?)
