// Stand-in for the Firebase realtime-database client's ValueEventListener (firebase-database is not
// served); this is not that library. DatabaseReference calls it on the main looper.
package com.google.firebase.database

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)
    fun onCancelled(error: DatabaseError)
}
