package app.network2

/**
 * Hands the GraphQL service to the order repository (through OrderDependencies).
 */
class SessionStore(val apolloClient: GraphqlNetworkService)
