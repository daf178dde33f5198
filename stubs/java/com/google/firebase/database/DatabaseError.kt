// Stand-in for the Firebase realtime-database client's DatabaseError (firebase-database is not
// served); this is not that library. It only carries the failure's message.
package com.google.firebase.database

/**
 * Only a message exists here, where the SDK's error also has a code and details.
 */
class DatabaseError(val message: String)
