/*
 * The first getContentIfNotHandled call returns the wrapped value and sets handled, so later calls
 * return null.
 */
package app.commons

open class Event<out T>(private val content:T){

    var handled = false

    fun getContentIfNotHandled(): T? {
        return if(handled){
            null
        }else{
            handled = true
            content
        }
    }
}
