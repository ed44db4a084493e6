/*
 * Groups the order client with the session store for shared use.
 */
package app.delivery

import app.network2.SessionStore

class OrderDependencies(
    val orderClient: OrderClient,
    val sessionStore: SessionStore
)
