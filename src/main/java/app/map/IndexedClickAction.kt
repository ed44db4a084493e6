/*
 * Binds a fixed index to an Int callback, giving a no-argument action that passes that index.
 */
package app.map

class IndexedClickAction(val callback:Function1<Int,Unit>, val index:Int):Function0<Unit>{

  override fun invoke() {
    callback.invoke(index)
  }
}
