// Stand-in for the Firebase realtime-database client's DatabaseReference (firebase-database is not
// served); this is not that library. addValueEventListener reads the node once over HTTP (the
// database's REST form, <base><path>.json) on a worker thread, parses it with Gson and calls the
// listener on the main looper: onDataChange with the snapshot, or onCancelled on any failure (bad
// URL, non-200 answer, unparsable JSON). It does not watch for later changes. A listener removed
// with removeEventListener before its answer arrives is not called.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL

class DatabaseReference internal constructor(private val url: String) {
    private val listeners = mutableSetOf<ValueEventListener>()

    fun removeEventListener(listener: ValueEventListener) {
        listeners.remove(listener)
    }

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        val main = Handler(Looper.getMainLooper())
        listeners.add(listener)
        // Each call makes its own HTTP request, where the SDK shares one connection and answers
        // repeat listeners from its local cache.
        Thread {
            val snapshot = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    if (connection.responseCode != 200) throw Exception("HTTP ${connection.responseCode} for $url")
                    DataSnapshot(JsonParser().parse(connection.inputStream.reader().use { it.readText() }))
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                main.post { if (listener in listeners) listener.onCancelled(DatabaseError(e.message ?: e.toString())) }
                return@Thread
            }
            main.post { if (listener in listeners) listener.onDataChange(snapshot) }
        }.start()
        return listener
    }
}
