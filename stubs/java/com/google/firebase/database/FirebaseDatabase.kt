// Stand-in for the Firebase realtime-database client's FirebaseDatabase (firebase-database is not
// served); this is not that library. getReference(path) gives a reference that reads
// <base><path>.json over HTTP, base = system property priletec.database.url (default "").
package com.google.firebase.database

class FirebaseDatabase private constructor() {
    fun getReference(path: String): DatabaseReference =
        DatabaseReference(System.getProperty("priletec.database.url", "") + path + ".json")

    companion object {
        // Each call gives a new object, where the SDK returns the same default instance.
        @JvmStatic
        fun getInstance(): FirebaseDatabase = FirebaseDatabase()
    }
}
