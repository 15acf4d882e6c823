/*
 * Caches process-wide Apollo clients in a companion object: one default client and one with a
 * custom HTTP timeout. Both are built lazily against url. Assigning url clears both caches, so the
 * next access rebuilds them for the new server.
 */
package com.velnodex.myclock.network

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.http.DefaultHttpEngine

class Client {
    companion object {
        private var client: ApolloClient? = null
        private var customTimeOut: Long? = null
        private var timeOutClient: ApolloClient? = null

        const val SERVER_URL_GRAPHQL = "https://app-server.example/graphql"
        const val LOCAL_URL_GRAPHQL = "http://10.0.2.2:3001/graphql"
        // The system property myclock.graphql.url, or setting url, points the clients at another server.
        var url: String = System.getProperty("myclock.graphql.url") ?: SERVER_URL_GRAPHQL
            set(value) { field = value; client = null; timeOutClient = null }

        val instance: ApolloClient
            get() {
                if (client == null) {
                    client = ApolloClient.Builder()
                        .serverUrl(url)
                        .build()
                }
                return client!!
            }

        // Rebuilds the client only when the requested timeout changes
        fun getNewInstance(timeOut: Long): ApolloClient {
            // Example: getNewInstance(5000) twice returns the same client, then
            // getNewInstance(10000) builds a new one that replaces it. The timeout is in
            // milliseconds.
            if (timeOutClient == null || customTimeOut == null || timeOut != customTimeOut) {
                customTimeOut = timeOut
                timeOutClient = ApolloClient.Builder()
                    .serverUrl(url)
                    .httpEngine(DefaultHttpEngine(timeOut))
                    .build()
            }
            return timeOutClient!!
        }
    }
}
